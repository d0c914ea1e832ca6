/*
 * Describes one SKU entry's id, property sets, visibility flag and stock count; every field is
 * nullable, so Gson leaves any key missing from the JSON as null.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

data class GiftSkuPropertySet(

    @SerializedName("SaleProductSKUId")
    val skuId: Long?,

    @SerializedName("PropertySet")
    val propertySet: String?,

    @SerializedName("PropertyNameSet")
    val propertyNameSet: String?,

    @SerializedName("IsShow")
    val isShow: Boolean?,

    @SerializedName("StockQty")
    val stockQty: Int?
)
