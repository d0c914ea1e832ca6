package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Every field is nullable with no default, so a missing key yields null; treat null isMatched or
 * canUseCyteRo as unknown, not false.
 */
data class PromoCodeInfo(
    @SerializedName("PromoCode") val promoCode: String?,
    @SerializedName("PromoCodePoolGroupId") val poolGroupId: String?,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal?,
    @SerializedName("IsMatched") val isMatched: Boolean?,
    @SerializedName("CanUseCyteRo") val canUseCyteRo: Boolean?
)
