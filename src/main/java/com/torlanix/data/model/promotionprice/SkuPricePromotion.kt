/*
 * Groups a promotion's engine id, label, SkuDiscountPrice list, member collection id and Long
 * start and end times.
 */
package com.torlanix.data.model.promotionprice

data class SkuPricePromotion(
    val promotionEngineId: Long,
    val label: String,
    val priceList: List<SkuDiscountPrice>,
    val memberCollectionId: String,
    val startDateTime: Long,
    val endDateTime: Long,
)
