/*
 * Gson request body for changing a cart item's quantity by shop, sale page and SKU; skuId
 * serializes as saleProductSKUId.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class ModifyShoppingCartItemRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("salePageId") val salePageId: Long,
    @SerializedName("saleProductSKUId") val skuId: Long,
    @SerializedName("qty") val qty: Int)
