package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for promotionPrices; items are nullable, so a null element stays null rather
 * than failing.
 */
internal object Android_backInStockListQuery_SkuList_Companion_invoke_1_promotionPrices_1 : Function1<ResponseReader.ListItemReader, Android_backInStockListQuery.PromotionPrice?> {
    // reads the list item as an object with the nested reader
    override fun invoke(reader: ResponseReader.ListItemReader): Android_backInStockListQuery.PromotionPrice? = reader.readObject(Android_backInStockListQuery_SkuList_Companion_invoke_1_promotionPrices_1_1)
}
