package app.core.module.cart.ui.salepage.loyaltypoint

import java.math.BigDecimal

/**
 * The cart's loyalty points as the footer shows them: convertPoint points are worth convertRatio
 * of money; usePoints and pointDiscountPrice are what the member uses now.
 */
data class LoyaltyPointData(
    val displayType: LoyaltyDisplayType,
    val convertPoint: BigDecimal,
    val convertRatio: BigDecimal,
    val isUsing: Boolean,
    val discountPrice: BigDecimal,
    val totalBalancePoint: BigDecimal,
    val totalPoints: BigDecimal,
    val prompt: String,
    val ruleDescription: String,
    val description: String,
    val pointDiscountPrice: BigDecimal,
    val usePoints: BigDecimal,
)
