package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper that reads an [Android_salePageQuery.ImageList] through the companion's
 * invoke operator function.
 */
public class ImageListCompanionMapper : ResponseFieldMapper<Android_salePageQuery.ImageList> {
  /**
   * Delegates to the companion's invoke, so ImageList parsing stays in one place.
   */
  public override fun map(responseReader: ResponseReader): Android_salePageQuery.ImageList = Android_salePageQuery.ImageList.invoke(responseReader)
}
