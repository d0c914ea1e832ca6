package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Inner step of the promotionPrices read: converts one element's object reader into a
 * PromotionPrice.
 */
internal object Android_smartTagDataQuery_ProductList_Companion_invoke_1_promotionPrices_1_1 :
        Function1<ResponseReader, Android_smartTagDataQuery.PromotionPrice> {
    override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.PromotionPrice = Android_smartTagDataQuery.PromotionPrice.invoke(reader)
}
