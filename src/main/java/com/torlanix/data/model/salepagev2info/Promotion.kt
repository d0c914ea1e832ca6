package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import app.promotion.model.ConditionType
import app.promotion.model.DiscountType

/**
 * A promotion that a sale page takes part in: its condition and discount types, when it runs, the
 * label the sale page shows for it and the member tiers it is limited to (none: every member).
 */
class Promotion(
    @SerializedName("Id")
    val id: Long = 0,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("TypeDef")
    val typeDef: ConditionType = ConditionType.Unknown,
    @SerializedName("DiscountTypeDef")
    val discountTypeDef: DiscountType = DiscountType.Unknown,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate? = null,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate? = null,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean = false,
    @SerializedName("SalePagePromotionLabel")
    val salePagePromotionLabel: String? = null,
    @SerializedName("PromotionTargetMemberTierList")
    val promotionTargetMemberTierList: List<PromotionTargetMemberTier> = emptyList(),
)
