package com.torlanix.graphql.api.backinstock

import d0.ResponseFieldMapper
import d0.ResponseReader

/**
 * Exposes the PromotionPrice companion factory as a mapper for one promotion price entry.
 */
class Android_backInStockListQuery_PromotionPrice_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.PromotionPrice> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.PromotionPrice = Android_backInStockListQuery.PromotionPrice.Companion(responseReader)
}
