package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName

/** One promotion of the list: its name, labels, period and the sale pages it shows. */
class PromotionDiscountListItem(
    @SerializedName("PromotionId") val promotionId: Int,
    @SerializedName("Name") val name: String?,
    @SerializedName("PromotionTopLabel") val promotionTopLabel: String?,
    @SerializedName("PromotionLabelList") val promotionLabelList: List<String>?,
    @SerializedName("StartDateTime") val startDateTime: PromotionDateTime,
    @SerializedName("EndDateTime") val endDateTime: PromotionDateTime,
    @SerializedName("ExtraDateTimeText") val extraDateTimeText: String?,
    @SerializedName("TopBlockText") val topBlockText: String?,
    @SerializedName("IsPromotionEngine") val isPromotionEngine: Boolean,
    @SerializedName("IsStoreOnlyPromotion") val isStoreOnlyPromotion: Boolean,
    @SerializedName("SalePageList") val salePageList: List<PromotionDiscountSalePage>?,
)

/** A time of the list, in epoch milliseconds. */
class PromotionDateTime(@SerializedName("TimeLong") val timeLong: Long?)

/** A sale page that a promotion of the list shows. */
class PromotionDiscountSalePage(@SerializedName("SalePageImageUrl") val salePageImageUrl: String)
