package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the Paging companion factory to ResponseFieldMapper so paging data can be mapped.
 */
class Android_backInStockListQuery_Paging_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.Paging> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.Paging = Android_backInStockListQuery.Paging.Companion(responseReader)
}
