package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A promotion of the cart: its titles, its condition and discount types, and whether the cart
 * meets its condition.
 */
class PromotionList(
    @SerializedName("PromotionId")
    val promotionId: Int? = null,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("PromotionTypeTitle")
    val promotionTypeTitle: String? = null,
    @SerializedName("PromotionConditionTitle")
    val promotionConditionTitle: String? = null,
    @SerializedName("PromotionDiscountTitle")
    val promotionDiscountTitle: String? = null,
    @SerializedName("PromotionConditionTypeDef")
    val promotionConditionTypeDef: String? = null,
    @SerializedName("PromotionConditionDiscountTypeDef")
    val promotionConditionDiscountTypeDef: String? = null,
    @SerializedName("CalculateTypeDef")
    val calculateTypeDef: String? = null,
    @SerializedName("PayShippingTargetTypeDef")
    val payShippingTargetTypeDef: String? = null,
    @SerializedName("CanUseCyteRo")
    val canUseCyteRo: Boolean? = null,
    @SerializedName("IsPromotionMatchCondition")
    val isPromotionMatchCondition: Boolean? = null,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean = false,
)
