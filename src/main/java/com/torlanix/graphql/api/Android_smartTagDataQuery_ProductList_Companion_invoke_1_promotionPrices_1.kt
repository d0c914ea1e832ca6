package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Outer step of the promotionPrices read: each list item is read as an object and then parsed by
 * the inner callback.
 */
internal object Android_smartTagDataQuery_ProductList_Companion_invoke_1_promotionPrices_1 :
        Function1<ResponseReader.ListItemReader, Android_smartTagDataQuery.PromotionPrice> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): Android_smartTagDataQuery.PromotionPrice =
            reader.readObject(Android_smartTagDataQuery_ProductList_Companion_invoke_1_promotionPrices_1_1)
}
