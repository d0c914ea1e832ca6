/*
 * Preview payload pairing a type string with ProductDetail entries; either may be absent.
 */
package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

data class PreviewDetail(
        @SerializedName("PreviewType") val previewType: String?,
        @SerializedName("SalePageList") val salePageList: List<ProductDetail>?
)
