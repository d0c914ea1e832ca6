/*
 * Pairs one SKU id with its price, suggested price and optional label.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

data class PromotionSkuPrice(
    val skuId: Long,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val label: String?
)
