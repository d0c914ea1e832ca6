package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses one promotion price object from the nested reader given for a list item.
 */
internal object Android_backInStockListQuery_SkuList_Companion_invoke_1_promotionPrices_1_1 : Function1<ResponseReader, Android_backInStockListQuery.PromotionPrice> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.PromotionPrice = Android_backInStockListQuery.PromotionPrice.invoke(reader)
}
