package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper entry point for the query's root Data, delegating to the Data companion factory.
 */
class Android_backInStockListQuery_Data_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.Data = Android_backInStockListQuery.Data.Companion(responseReader)
}
