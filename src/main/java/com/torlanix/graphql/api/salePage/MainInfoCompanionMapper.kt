package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper that reads an [Android_salePageQuery.MainInfo] through the companion's
 * invoke operator function.
 */
public class MainInfoCompanionMapper : ResponseFieldMapper<Android_salePageQuery.MainInfo> {
  /**
   * Delegates to the companion's invoke, so MainInfo parsing stays in one place.
   */
  public override fun map(responseReader: ResponseReader): Android_salePageQuery.MainInfo = Android_salePageQuery.MainInfo.invoke(responseReader)
}
