/*
 * Holds a SKU id with its price and suggested price as BigDecimal.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

data class SkuProperty(
    val skuId: Long,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
)
