/*
 * Supplies the top-level ResponseFieldMapper for the query. The map method passes the reader
 * unchanged to Data.invoke and returns the parsed Data.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class QueryResponseFieldMapper : ResponseFieldMapper<Android_getSalePageInit_v2Query.Data> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInit_v2Query.Data = Android_getSalePageInit_v2Query.Data.invoke(responseReader)
}
