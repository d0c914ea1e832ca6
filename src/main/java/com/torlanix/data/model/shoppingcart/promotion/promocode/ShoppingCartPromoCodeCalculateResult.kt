/*
 * Holds one promo-code calculation result that Gson reads from JSON, mapping each capitalized JSON
 * key to a Kotlin property. Money amounts parse as BigDecimal, and targetType is raw text that
 * TargetType.from can turn into an enum value.
 */
package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Every property except isExcludeTargetType is nullable, so callers must handle keys that are
 * missing from the payload.
 */
data class ShoppingCartPromoCodeCalculateResult(
    @SerializedName(value = "PromoCodePoolGroupId")
    val poolGroupId: String?,

    @SerializedName(value = "PromoCode")
    val promoCode: String?,

    @SerializedName(value = "IsMatched")
    val isMatched: Boolean?,

    @SerializedName(value = "CanUseCyteRo")
    val canUseCyteRo: Boolean?,

    @SerializedName(value = "ReachPrice")
    val reachPrice: BigDecimal?,

    @SerializedName(value = "PromotionEngineType")
    val promotionEngineType: String?,

    @SerializedName(value = "TargetType")
    val targetType: String?,

    @SerializedName(value = "IsExcludeTargetType")
    val isExcludeTargetType: Boolean,

    @SerializedName(value = "DiscountPrice")
    val discountPrice: BigDecimal?,

    @SerializedName(value = "RuleDiscount")
    val ruleDiscount: BigDecimal?,
)
