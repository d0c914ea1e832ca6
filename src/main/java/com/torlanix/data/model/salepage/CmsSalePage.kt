/*
 * Gson-mapped response model for a sale page list: a return code string plus a list of entries,
 * each describing one sale page's identifiers, pictures, prices, stock and status flags, selling
 * start time, display tags and promotion prices. Gson matches JSON keys to fields by the
 * SerializedName strings, so a Kotlin property can be renamed freely, but changing a key string
 * stops that field from being filled.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import java.math.BigDecimal

/**
 * Both properties are nullable, so callers must handle a null return code and a null or empty data
 * list.
 */
data class CmsSalePage(

    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Data")
    val data: List<Data>?

) {

    /**
     * One sale page entry; salePageId is the only non-nullable field, while every other field may
     * be null.
     */
    data class Data(

        @SerializedName("Id")
        val salePageId: Int,

        @SerializedName("SalePageCode")
        val salePageCode: String?,

        @SerializedName("Title")
        val title: String?,

        @SerializedName("DynamicPicUrl")
        val dynamicPicUrl: String?,

        @SerializedName("IsDynamicPic")
        val isDynamicPic: Boolean?,

        @SerializedName("PicList")
        val picList: List<String>?,

        @SerializedName("PicUrl")
        val picUrl: String?,

        @SerializedName("Price")
        val price: BigDecimal?,

        @SerializedName("SuggestPrice")
        val suggestPrice: BigDecimal?,

        @SerializedName("SellingQty")
        val sellingQty: Int?,

        @SerializedName("StatusDef")
        val statusDef: String?,

        @SerializedName("IsComingSoon")
        val isComingSoon: Boolean?,

        @SerializedName("IsSoldOut")
        val isSoldOut: Boolean?,

        @SerializedName("SellingStartDateTime")
        val sellingStartDateTime: TorlanixDate?,

        @SerializedName("SoldOutActionType")
        val soldOutActionType: String?,

        @SerializedName("PriceDisplayType")
        val priceDisplayType: PriceDisplayType?,

        @SerializedName("PairsPoints")
        val pairsPoints: Int?,

        @SerializedName("PairsPrice")
        val pairsPrice: BigDecimal?,

        @SerializedName("DisplayTags")
        val displayTags: List<DisplayTagGroup>?,

        @SerializedName("PromotionPriceList")
        val promotionPriceList: List<PricePromotionResponse>?,

        @SerializedName("IsRestricted")
        val isRestricted: Boolean?
    )
}
