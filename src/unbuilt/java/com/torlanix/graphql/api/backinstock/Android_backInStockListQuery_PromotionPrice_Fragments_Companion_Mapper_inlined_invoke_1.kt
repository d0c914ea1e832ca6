package com.torlanix.graphql.api.backinstock

import d0.ResponseFieldMapper
import d0.ResponseReader

/**
 * Wraps PromotionPrice.Fragments construction so fragment data is read through the
 * ResponseFieldMapper interface.
 */
class Android_backInStockListQuery_PromotionPrice_Fragments_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.PromotionPrice.Fragments> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.PromotionPrice.Fragments = Android_backInStockListQuery.PromotionPrice.Fragments.Companion(responseReader)
}
