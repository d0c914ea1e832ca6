package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper that reads an [Android_salePageQuery.MainImageVideo] through the companion's
 * invoke operator function.
 */
public class MainImageVideoCompanionMapper : ResponseFieldMapper<Android_salePageQuery.MainImageVideo> {
  /**
   * Delegates to the companion's invoke, so MainImageVideo parsing stays in one place.
   */
  public override fun map(responseReader: ResponseReader): Android_salePageQuery.MainImageVideo = Android_salePageQuery.MainImageVideo.invoke(responseReader)
}
