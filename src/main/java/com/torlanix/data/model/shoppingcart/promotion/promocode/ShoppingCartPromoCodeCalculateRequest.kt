/*
 * Request body for calculating a promo code against a shopping cart. It pairs the shop id, the
 * shipping area id, the code and the payment profile types with a list of sale-page entries, such
 * as those built by ShoppingCartPromotionRequestSalePage.from.
 */
package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage

data class ShoppingCartPromoCodeCalculateRequest(
    @SerializedName("ShopId")
    val shopId: Long,

    @SerializedName("ShippingAreaId")
    val shippingAreaId: Long,

    @SerializedName("SalePageList")
    val salePageList: List<ShoppingCartPromotionRequestSalePage>,

    @SerializedName("PromoCode")
    val promoCode: String,

    @SerializedName("PayProfileTypeList")
    val payProfileTypeList: List<String>,
)
