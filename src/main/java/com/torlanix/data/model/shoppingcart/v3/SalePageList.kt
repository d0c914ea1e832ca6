/*
 * One cart line item that names its sale page, SKU, title, quantity and price.
 */
package com.torlanix.data.model.shoppingcart.v3

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class SalePageList (

    @SerializedName("SalePageId"        ) val salePageId        : Int?   = null,
    @SerializedName("SaleProductSKUId"  ) val saleProductSKUId  : Int?   = null,
    @SerializedName("Title"             ) val title             : String?    = null,
    @SerializedName("Qty"               ) val qty               : Int = 0,
    @SerializedName("Price"             ) val price             : BigDecimal = BigDecimal.ZERO

)
