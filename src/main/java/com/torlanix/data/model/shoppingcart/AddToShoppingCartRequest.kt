/*
 * Request body that Gson serialises to add a product to the shopping cart. skuId goes out under
 * the key saleProductSKUId, and optionalInfo may be null, which Gson omits by default.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class AddToShoppingCartRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("salePageId") val salePageId: Long,
    @SerializedName("saleProductSKUId") val skuId: Long,
    @SerializedName("qty") val qty: Int,
    @SerializedName("optionalTypeDef") val optionalTypeDef: String,
    @SerializedName("optionalTypeId") val optionalTypeId: Int,
    @SerializedName("IsSkuQtyAccumulate") val isSkuQtyAccumulate: Boolean,
    @SerializedName("optionalInfo") val optionalInfo: InsertItemOption?
)
