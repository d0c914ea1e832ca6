package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Mapper that reads an [Android_salePageQuery.ImageList] through the companion's
 * invoke operator function.
 */
public class ImageListCompanionMapper : n<Android_salePageQuery.ImageList> {
  /**
   * Delegates to the companion's invoke, so ImageList parsing stays in one place.
   */
  public override fun map(responseReader: q): Android_salePageQuery.ImageList = Android_salePageQuery.ImageList.invoke(responseReader)
}
