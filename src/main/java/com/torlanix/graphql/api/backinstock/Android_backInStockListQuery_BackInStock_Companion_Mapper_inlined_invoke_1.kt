package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the BackInStock companion factory to the ResponseFieldMapper interface, so callers get a
 * mapper object.
 */
class Android_backInStockListQuery_BackInStock_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.BackInStock> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.BackInStock = Android_backInStockListQuery.BackInStock.Companion(responseReader)
}
