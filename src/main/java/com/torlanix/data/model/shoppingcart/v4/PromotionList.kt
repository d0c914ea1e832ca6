package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * A promotion of the cart as the cart answer lists it.
 */
class PromotionList(
    @SerializedName("PromotionId")
    override val promotionId: Int? = null,
    @SerializedName("Title")
    override val title: String? = null,
    @SerializedName("PromotionTypeTitle")
    override val promotionTypeTitle: String? = null,
    @SerializedName("PromotionConditionTitle")
    override val promotionConditionTitle: String? = null,
    @SerializedName("PromotionDiscountTitle")
    override val promotionDiscountTitle: String? = null,
    @SerializedName("CalculateTypeDef")
    override val calculateTypeDef: String? = null,
    @SerializedName("PayShippingTargetTypeDef")
    override val payShippingTargetTypeDef: String? = null,
    @SerializedName("IsPromotionMatchCondition")
    override val isPromotionMatchCondition: Boolean? = null,
    @SerializedName("CanUseCyteRo")
    override val canUseCyteRo: Boolean? = null,
    @SerializedName("PromotionConditionTypeDef")
    val promotionConditionTypeDef: String? = null,
    @SerializedName("PromotionConditionDiscountTypeDef")
    val promotionConditionDiscountTypeDef: String? = null,
    @SerializedName("IsPromotionEngine")
    val isPromotionEngine: Boolean = false,
) : IPromotionListWrapper
