/*
 * Wraps a list of SkuProperty entries, each carrying one SKU's prices.
 */
package com.torlanix.data.model.promotionprice

data class SkuPriceInfo(
    val skuPropertyList: List<SkuProperty>
)
