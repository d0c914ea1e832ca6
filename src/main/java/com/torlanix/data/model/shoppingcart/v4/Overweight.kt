/*
 * Gson model of the cart's weight check, with flags for each limit exceeded, a multiple delivery
 * type flag, and the total and maximum weights as BigDecimal.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class Overweight(
    @SerializedName("OverweightMessage")
    val overweightMessage: String,
    @SerializedName("IsOverweightAndHasOtherAreaDeliveryType")
    val isOverweight: Boolean,
    @SerializedName("IsNormalSaleProductTotalWeightExceedsMaxLimitWeight")
    val isNormalProductsOverweight: Boolean,
    @SerializedName("IsSelectedDeliveryTypeExceedsLimitWeight")
    val isSelectedDeliveryOverweight: Boolean,
    @SerializedName("IsAddFreeGiftExceedsLimitWeight")
    val isFreeGiftOverweight: Boolean,
    @SerializedName("IsMultipleDeliveryType")
    val isMultipleDeliveryType: Boolean,
    @SerializedName("TotalWeight")
    val totalWeight: BigDecimal,
    @SerializedName("MaxLimitWeight")
    val maxLimitWeight: BigDecimal
)
