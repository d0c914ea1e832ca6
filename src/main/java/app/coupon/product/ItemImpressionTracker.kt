/*
 * Logs a view-list event the first time each list position is reported, and uses the fragment's
 * eventSource.seenIds to drop repeats.
 */
package app.coupon.product

import app.analytics2.GaEventTracker
import app.analytics2.ItemCallback
import app.salepage.data.SalePageData

class ItemImpressionTracker<T>(private val fragment: CouponProductFragment) : ItemCallback<T> {

    override fun onItem(item: T, position: Int) {
        item as SalePageData?
        val eventSource = fragment.eventSource
        // Repeats are keyed by position, not by item id.
        if (!eventSource.seenIds.contains(position)) {
            eventSource.seenIds.add(position)
            GaEventTracker.logViewItemListContent(
                position - 2 + 1,
                item!!.id.toString(),
                item.title
            )
        }
    }
}
