package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry mapper for the query's root Data object.
 */
class DataMapper : ResponseFieldMapper<Android_salePage_extraQuery.Data> {
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.Data {
    return Android_salePage_extraQuery.Data.invoke(responseReader)
  }
}
