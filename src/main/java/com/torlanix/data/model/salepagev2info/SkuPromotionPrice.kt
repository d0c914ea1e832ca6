package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The promotion price of one SKU as the sale page info sends it.
 */
data class SkuPromotionPrice(
    @SerializedName("SkuId")
    val skuId: Long?,
    @SerializedName("Price")
    val price: BigDecimal?,
)
