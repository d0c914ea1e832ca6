package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Mapper that reads an [Android_salePageQuery.MainInfo] through the companion's
 * invoke operator function.
 */
public class MainInfoCompanionMapper : n<Android_salePageQuery.MainInfo> {
  /**
   * Delegates to the companion's invoke, so MainInfo parsing stays in one place.
   */
  public override fun map(responseReader: q): Android_salePageQuery.MainInfo = Android_salePageQuery.MainInfo.invoke(responseReader)
}
