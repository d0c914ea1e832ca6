package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * The promotion price of one SKU.
 */
data class SkuDiscountPrice(
    val skuId: Long,
    val price: BigDecimal,
)
