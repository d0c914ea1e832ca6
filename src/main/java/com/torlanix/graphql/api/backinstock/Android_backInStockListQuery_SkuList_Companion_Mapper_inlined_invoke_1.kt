package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the SkuList companion factory to ResponseFieldMapper for mapping one SKU list entry.
 */
class Android_backInStockListQuery_SkuList_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.SkuList> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.SkuList = Android_backInStockListQuery.SkuList.Companion(responseReader)
}
