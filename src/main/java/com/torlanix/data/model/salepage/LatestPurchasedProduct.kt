/*
 * Gson model for a response carrying a return code and an optional list of products; each product
 * holds sale-page display, price and stock fields, and every product field is nullable so absent
 * JSON keys stay null.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

data class LatestPurchasedProduct(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Data")
    val data: List<Product>?
) {
    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson
     * can use to build instances.
     */
    data class Product(
        @SerializedName("Id")
        val salePageId: Int? = null,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("Price")
        val price: BigDecimal? = null,
        @SerializedName("PicUrl")
        val picUrl: String? = null,
        @SerializedName("DynamicPicUrl")
        val dynamicPicUrl: String? = null,
        @SerializedName("IsDynamicPic")
        val isDynamicPic: Boolean? = null,
        @SerializedName("PicList")
        val picList: List<String>? = null,
        @SerializedName("SuggestPrice")
        val suggestPrice: BigDecimal? = null,
        @SerializedName("SellingQty")
        val sellingQty: Int? = null,
        @SerializedName("IsSoldOut")
        val isSoldOut: Boolean? = null,
        @SerializedName("StatusDef")
        val statusDef: String? = null,
        @SerializedName("SalePageCode")
        val salePageCode: String? = null,
        @SerializedName("SellingStartDateTime")
        val sellingStartDateTime: TorlanixDate? = null,
        @SerializedName("SoldOutActionType")
        val soldOutActionType: String? = null,
    )
}
