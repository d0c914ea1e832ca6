package ranking

import com.torlanix.graphql.api.HotSaleRankingListQuery

/** A sale page of the hot sale ranking as the template home shows it. */
class RankingItemData(item: HotSaleRankingListQuery.HotSaleRankingList) {
    @JvmField val salePageId: Int = item.salePageId() ?: 0
    @JvmField val title: String = item.salePageTitle() ?: ""
    @JvmField val picUrl: String? = item.picUrl()
    @JvmField val price: Double = item.price() ?: 0.0
}
