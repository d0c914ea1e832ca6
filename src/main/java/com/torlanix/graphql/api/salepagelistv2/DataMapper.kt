/*
 * Adapts the query's Data parsing to Apollo's ResponseFieldMapper interface by passing the reader
 * straight to Data.invoke.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<Android_getSalePageInit_v2Query.Data> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInit_v2Query.Data = Android_getSalePageInit_v2Query.Data.invoke(responseReader)
}
