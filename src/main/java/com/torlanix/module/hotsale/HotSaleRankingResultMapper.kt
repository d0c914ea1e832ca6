package com.torlanix.module.hotsale

import com.torlanix.graphql.api.HotSaleRankingListQuery
import com.torlanix.graphql.api.type.PriceDisplayType
import java.math.BigDecimal

/**
 * One product of the hot-sale ranking, as the ranking screen reads it: [salePrice] is the list
 * price the card shows struck through, [price] the price it sells at.
 */
data class HotSaleRankingItem(
    val productId: Int?,
    val productName: String?,
    val productLogo: String?,
    val salePrice: BigDecimal?,
    val price: BigDecimal?,
    val priceDisplayType: PriceDisplayType? = null,
    val rating: BigDecimal? = null,
    val reviewCount: Int? = null,
    val displayTagGroups: List<String>? = null,
    val pricePromotions: String? = null,
    val isFlagged: String? = null,
)

/** The ranking's rows, in rank order, from the query's answer. */
object HotSaleRankingResultMapper : (HotSaleRankingListQuery.Data) -> List<HotSaleRankingItem> {
    override fun invoke(data: HotSaleRankingListQuery.Data): List<HotSaleRankingItem> =
        data.hotSaleRankingList().orEmpty().map {
            HotSaleRankingItem(
                it.salePageId(), it.salePageTitle(), it.picUrl(),
                it.suggestPrice()?.toBigDecimal(), it.price()?.toBigDecimal()
            )
        }
}
