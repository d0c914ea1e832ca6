package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Mapper that reads an [Android_salePageQuery.MainImageVideo] through the companion's
 * invoke operator function.
 */
public class MainImageVideoCompanionMapper : n<Android_salePageQuery.MainImageVideo> {
  /**
   * Delegates to the companion's invoke, so MainImageVideo parsing stays in one place.
   */
  public override fun map(responseReader: q): Android_salePageQuery.MainImageVideo = Android_salePageQuery.MainImageVideo.invoke(responseReader)
}
