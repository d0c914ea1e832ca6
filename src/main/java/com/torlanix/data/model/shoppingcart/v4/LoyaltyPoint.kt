package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The cart's loyalty points: how the footer shows them, the member's balance, what they are worth
 * (points to money), and the points and money used at checkout.
 */
class LoyaltyPoint(
    @SerializedName("IsUsing")
    val isUsing: Boolean = false,
    @SerializedName("DisplayType")
    val displayType: String? = null,
    @SerializedName("LoyaltyPointConvertRatio")
    val loyaltyPointConvertRatio: ConvertRatio? = null,
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal? = null,
    @SerializedName("TotalBalancePoint")
    val totalBalancePoint: BigDecimal? = null,
    @SerializedName("TotalPointsPay")
    val totalPointsPay: TotalPointsPay? = null,
    @SerializedName("Prompt")
    val prompt: String? = null,
    @SerializedName("RuleDescription")
    val ruleDescription: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("CheckoutDiscountPrice")
    val checkoutDiscountPrice: BigDecimal? = null,
    @SerializedName("CheckoutPoints")
    val checkoutPoints: BigDecimal? = null,
) {
    /** So many points are worth so many dollars. */
    class ConvertRatio(
        @SerializedName("Points") val points: BigDecimal? = null,
        @SerializedName("Dollars") val dollars: BigDecimal? = null,
    )

    /** The points the cart's points-pay items take. */
    class TotalPointsPay(@SerializedName("TotalPoints") val totalPoints: BigDecimal? = null)
}
