package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes the PromotionPrice companion factory as a mapper for one promotion price entry.
 */
class Android_backInStockListQuery_PromotionPrice_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.PromotionPrice> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.PromotionPrice = Android_backInStockListQuery.PromotionPrice.Companion(responseReader)
}
