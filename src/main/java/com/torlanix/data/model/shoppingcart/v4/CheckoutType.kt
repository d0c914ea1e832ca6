package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * What the checkout offers: its pay types, its shipping types and a message to show.
 */
class CheckoutType(
    @SerializedName("DisplayPayTypeList")
    val displayPayTypeList: List<DisplayPayType>? = null,
    @SerializedName("DisplayShippingTypeList")
    val displayShippingTypeList: List<DisplayShippingType>? = null,
    @SerializedName("DisplayMessage")
    val displayMessage: String = "",
    @SerializedName("IsTotalPriceOverShippingLimit")
    val isTotalPriceOverShippingLimit: Boolean = false,
    @SerializedName("ShippingMaxPriceLimit")
    val shippingMaxPriceLimit: BigDecimal = BigDecimal.ZERO,
    @SerializedName("IsTotalPriceOverPayTypeLimit")
    val isTotalPriceOverPayTypeLimit: Boolean = false,
    @SerializedName("MaxOverLimitPayTypePrice")
    val maxOverLimitPayTypePrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TotalPriceUnderPayTypeLowerLimit")
    val totalPriceUnderPayTypeLowerLimit: Boolean? = null,
    @SerializedName("MinUnderLimitPayTypePrice")
    val minUnderLimitPayTypePrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ShopShippingTypeHints")
    val shopShippingTypeHints: List<String>? = null,
)
