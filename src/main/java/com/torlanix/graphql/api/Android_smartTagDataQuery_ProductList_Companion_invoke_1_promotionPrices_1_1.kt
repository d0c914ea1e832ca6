package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Inner step of the promotionPrices read: converts one element's object reader into a
 * PromotionPrice.
 */
internal object Android_smartTagDataQuery_ProductList_Companion_invoke_1_promotionPrices_1_1 :
        Function1<o_2, Android_smartTagDataQuery.PromotionPrice> {
    override operator fun invoke(reader: o_2): Android_smartTagDataQuery.PromotionPrice = Android_smartTagDataQuery.PromotionPrice.invoke(reader)
}
