/*
 * Logs an analytics impression the first time each sale page position is seen, plus a single
 * list-view event per fragment the first time any item shows.
 */
package e.a.a.d.a.a.salepage

import app.analytics2.GaEventTracker
import app.analytics2.ItemCallback
import app.shop.module.promotion.R
import com.torlanix.data.model.promotion.v3.SalePage

internal class SalePageImpressionListener(
    private val fragment: SalePageListFragment
) : ItemCallback<SalePage> {
    override fun onItem(item: SalePage, position: Int) {
        if (!fragment.impressionTracker.isVisited(position)) {
            fragment.impressionTracker.prepareItem(position)

            if (!fragment.hasSentCategoryEvent) {
                fragment.hasSentCategoryEvent = true
                GaEventTracker.logViewItemList(
                    fragment.getString(R.string.fa_promotion_detail),
                    "${fragment.categoryProvider?.category?.categoryId}",
                    fragment.categoryProvider?.category?.name
                )
            }

            // firstPosition starts at -999, so only the first logged item sets it; if that is
            // position 0, firstPosition becomes -1 and the item logs as index 1.
            if (fragment.firstPosition < -2) {
                fragment.firstPosition = position - 1
            }

            GaEventTracker.logViewItemListContent(
                position - fragment.firstPosition,
                "${item.salePageId}",
                item.title
            )
        }
    }
}
