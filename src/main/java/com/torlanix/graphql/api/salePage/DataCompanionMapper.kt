package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Mapper that reads an [Android_salePageQuery.Data] through the companion's
 * invoke operator function.
 */
public class DataCompanionMapper : n<Android_salePageQuery.Data> {
  /**
   * Delegates to the companion's invoke, so parsing rules live in Android_salePageQuery.Data
   * alone.
   */
  public override fun map(responseReader: q): Android_salePageQuery.Data = Android_salePageQuery.Data.invoke(responseReader)
}
