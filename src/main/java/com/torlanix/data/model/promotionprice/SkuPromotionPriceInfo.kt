/*
 * Bundles per-SKU PromotionSkuPrice entries with minimum and maximum price and suggested-price
 * values plus an optional label.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

data class SkuPromotionPriceInfo(
    val promotionSkuPriceList: List<PromotionSkuPrice>,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val label: String?,
) {
    companion object {
        /**
         * One shared fallback instance with an empty list, every amount set to BigDecimal.ZERO and
         * a null label.
         */
        val empty = SkuPromotionPriceInfo(
            promotionSkuPriceList = emptyList(),
            minPrice = BigDecimal.ZERO,
            maxPrice = BigDecimal.ZERO,
            minSuggestPrice = BigDecimal.ZERO,
            maxSuggestPrice = BigDecimal.ZERO,
            label = null,
        )
    }
}
