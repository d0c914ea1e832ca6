package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The delivery period chosen for a sale page's SKU: how often (value) in which unit (type).
 */
class SelectedDeliveryPeriod @JvmOverloads constructor(
    @SerializedName("SaleProductSKUId")
    val saleProductSkuId: Long = 0,
    @SerializedName("PeriodValue")
    val periodValue: Int = 0,
    @SerializedName("PeriodTypeDef")
    val periodTypeDef: String? = null,
)
