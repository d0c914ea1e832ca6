package com.torlanix.graphql.api.backinstock

import com.torlanix.graphql.api.fragment.PromotionPrice
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the shared PromotionPrice fragment; a nullable result lets an absent fragment become null.
 */
internal object Android_backInStockListQuery_PromotionPrice_Fragments_Companion_invoke_1_promotionPrice_1 : Function1<ResponseReader, PromotionPrice?> {
    override fun invoke(reader: ResponseReader): PromotionPrice? = PromotionPrice.invoke(reader)
}
