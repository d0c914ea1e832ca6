package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Wraps PromotionPrice.Fragments construction so fragment data is read through the
 * ResponseFieldMapper interface.
 */
class Android_backInStockListQuery_PromotionPrice_Fragments_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<Android_backInStockListQuery.PromotionPrice.Fragments> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.PromotionPrice.Fragments = Android_backInStockListQuery.PromotionPrice.Fragments.Companion(responseReader)
}
