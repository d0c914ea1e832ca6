/*
 * Gson model that groups a gift sale page's entries from the SKUList key.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

data class GiftSalePageMajor(
    @SerializedName("SKUList")
    val skuList: List<GiftSkuMajor>
)
