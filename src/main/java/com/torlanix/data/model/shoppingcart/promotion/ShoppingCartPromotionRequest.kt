/*
 * Bundles a shop id, a shipping area id and a list of sale page entries, which Gson serializes
 * under the capitalized keys given.
 */
package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

data class ShoppingCartPromotionRequest(

    @SerializedName("ShopId")
    val shopId: Long,

    @SerializedName("SalePageList")
    val salePageList: List<ShoppingCartPromotionRequestSalePage>,

    @SerializedName("ShippingAreaId")
    val shippingAreaId: Long
)
