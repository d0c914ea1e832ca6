package hotsaledata

import filter.FilterState
import productcard.ProductCardItem
import settings.CardSettings
import traceinfo.TraceInfoProvider
import tracking.TrackingHandler

/**
 * What a list screen hands its product card view model: where traced pages come from, the list's
 * title and view type for tracking, and the product cards shown, by key.
 */
class HotSaleDataHolder {
    var provider: TraceInfoProvider? = null
    var title: String? = null
    var enable = false
    var tracker: TrackingHandler? = null
    var viewType: String? = null
    var subscribedKeys: List<Int> = emptyList()
    val productCardMap = LinkedHashMap<Int, ProductCardItem>()
    var gaCategory: String? = null
    var cardSettings: CardSettings? = null
    var tagConfig = false
    /** The filters chosen on the list. */
    var filterState: FilterState? = null
    /** The ids of the products the shopper has collected, as last loaded. */
    var memberCollectionIds: List<Int> = emptyList()
        private set

    fun updateMemberCollectionIds(ids: List<Int>) {
        memberCollectionIds = ids
    }

    fun put(key: Int, item: ProductCardItem) {
        productCardMap[key] = item
    }
}
