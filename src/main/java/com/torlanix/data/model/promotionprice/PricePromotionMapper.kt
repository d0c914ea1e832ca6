/*
 * Turns time-limited, member-gated price promotions into displayable prices: one product price in
 * mapDiscountPrice, and per-SKU prices with min/max ranges and a single headline label in
 * mapSkuPromotionPrice. Both methods keep only promotions active now for one of the member's
 * collections, prefer the lowest price with the higher promotionEngineId breaking ties, and fall
 * back to the regular price when no promotion undercuts it.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

class PricePromotionMapper {
    fun mapDiscountPrice(
        originalPrice: OriginalPrice,
        memberCollectionIdList: List<String>,
        promotionPriceList: List<PricePromotion>,
        currentTimeLong: Long,
        isSuggestPriceShowPrice: Boolean
    ): DiscountPrice {

        // Both time bounds are exclusive, so a promotion starting or ending exactly at
        // currentTimeLong is dropped. Because sortedBy is stable, sorting by engine id and then by
        // price leaves the highest promotionEngineId first among equal prices; e.g. 90 (id 3) and
        // 90 (id 7) pick id 7.
        val discountPrice = promotionPriceList
            .filter { promotion: PricePromotion ->
                promotion.startDateTime < currentTimeLong && promotion.endDateTime > currentTimeLong && memberCollectionIdList.any { s -> s == promotion.memberCollectionId }
            }
            .sortedByDescending { it.promotionEngineId }
            .sortedBy { it.price }
            .firstOrNull()
            ?.let {
                // A promotion dearer than the regular price is discarded; the flag makes the
                // regular price serve as the reference price.
                if (it.price <= originalPrice.price) {
                    DiscountPrice(
                        it.price,
                        if (isSuggestPriceShowPrice) originalPrice.price else originalPrice.suggestPrice,
                        it.label
                    )
                } else {
                    null
                }
            }

        // With no eligible or cheaper promotion, the regular and suggested prices are shown with
        // no label.
        return discountPrice ?: DiscountPrice(
            originalPrice.price,
            originalPrice.suggestPrice,
            null
        )
    }

    fun mapSkuPromotionPrice(
        skuPriceInfo: SkuPriceInfo,
        memberCollectionIdList: List<String>,
        pricePromotionList: List<SkuPricePromotion>,
        currentTimeLong: Long,
        isSuggestPriceShowPrice: Boolean
    ): SkuPromotionPriceInfo {

        val filteredPricePromotionList =
            pricePromotionList.filter { promotion: SkuPricePromotion ->
                promotion.startDateTime < currentTimeLong && promotion.endDateTime > currentTimeLong && memberCollectionIdList.any { s -> s == promotion.memberCollectionId }
            }

        // Descending engine-id order lets the later stable sort by price favour the higher id on
        // equal prices.
        val sortedFilteredPricePromotionList =
            filteredPricePromotionList.sortedByDescending { it.promotionEngineId }

        // Each SKU takes the cheapest promotion listing its skuId (only that promotion's first
        // matching entry counts), kept only if not above the SKU's own price. Otherwise a
        // synthetic entry with null promotionEngineId and label carries the regular price, whose
        // suggestPrice ignores isSuggestPriceShowPrice.
        val skuPromotionPriceList: List<PromotionPriceSkuInternal> =
            skuPriceInfo.skuPropertyList.map { skuProperty ->
                sortedFilteredPricePromotionList.mapNotNull { promotion ->
                    promotion.priceList
                        .firstOrNull { it.skuId == skuProperty.skuId }
                        ?.let {
                            PromotionPriceSkuInternal(
                                promotionEngineId = promotion.promotionEngineId,
                                skuId = it.skuId,
                                price = it.price,
                                suggestPrice = if (isSuggestPriceShowPrice) skuProperty.price else skuProperty.suggestPrice,
                                label = promotion.label
                            )
                        }
                }
                    .sortedBy { it.price }
                    .firstOrNull()
                    ?.takeIf { it.price <= skuProperty.price }
                    ?: PromotionPriceSkuInternal(
                        promotionEngineId = null,
                        skuId = skuProperty.skuId,
                        price = skuProperty.price,
                        suggestPrice = skuProperty.suggestPrice,
                        label = null
                    )
            }

        // Requires at least one SKU, since first() throws on an empty list. A null engine id
        // counts as -1, so at a tied lowest price a promoted SKU's label wins: SKU A promoted to
        // 80 by id 5 and SKU B regularly 80 give id 5's label.
        val promotionLabel = skuPromotionPriceList
            .sortedBy { it.price }
            .run {
                val lowestPrice = first().price

                // compareTo ignores BigDecimal scale, so 80.0 and 80.00 tie.
                filter { it.price.compareTo(lowestPrice) == 0 }
                    .maxByOrNull { it.promotionEngineId ?: -1L }?.label
            }

        // Range of final per-SKU prices after promotions.
        val minSalePrice = skuPromotionPriceList
            .sortedBy { it.price }
            .let {
                it.first().price
            }
        val maxSalePrice = skuPromotionPriceList
            .sortedBy { it.price }
            .let {
                it.last().price
            }

        // This reference range may come from different SKUs than the sale price range.
        val skuPrice = skuPromotionPriceList.sortedBy { it.suggestPrice }
        val minSuggestPrice = skuPrice.first().suggestPrice
        val maxSuggestPrice = skuPrice.last().suggestPrice

        return SkuPromotionPriceInfo(
            promotionSkuPriceList = skuPromotionPriceList.map { it.toPromotionSkuPrice() },
            minPrice = minSalePrice,
            maxPrice = maxSalePrice,
            minSuggestPrice = minSuggestPrice,
            maxSuggestPrice = maxSuggestPrice,
            label = promotionLabel
        )
    }

    /**
     * promotionEngineId is kept only for tie-breaking here; toPromotionSkuPrice drops it.
     */
    data class PromotionPriceSkuInternal(
        val promotionEngineId: Long?,
        val skuId: Long,
        val price: BigDecimal,
        val suggestPrice: BigDecimal,
        val label: String?
    ) {
        fun toPromotionSkuPrice(): PromotionSkuPrice {
            return PromotionSkuPrice(
                skuId = skuId,
                price = price,
                suggestPrice = suggestPrice,
                label = label
            )
        }
    }
}
