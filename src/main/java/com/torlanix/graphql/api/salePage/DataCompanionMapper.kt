package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper that reads an [Android_salePageQuery.Data] through the companion's
 * invoke operator function.
 */
public class DataCompanionMapper : ResponseFieldMapper<Android_salePageQuery.Data> {
  /**
   * Delegates to the companion's invoke, so parsing rules live in Android_salePageQuery.Data
   * alone.
   */
  public override fun map(responseReader: ResponseReader): Android_salePageQuery.Data = Android_salePageQuery.Data.invoke(responseReader)
}
