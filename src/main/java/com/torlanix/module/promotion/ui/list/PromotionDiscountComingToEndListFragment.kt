/*
 * Pages the coming-to-end promotion list for all tabs. pageOffset advances by maxCount after each
 * request, whatever that request returns. For example, with a maxCount of 20, reloadFirstPage asks
 * for offset 0 and stores 20, and the next loadNextPage asks for 20 and stores 40.
 */
package com.torlanix.module.promotion.ui.list

import android.view.View
import app.promotion.model.SortOrder

open class PromotionDiscountComingToEndListFragment : PromotionDiscountDataFragment() {

    private var pageOffset = 0

    override fun reloadFirstPage() {
        binding!!.progressBar.visibility = View.VISIBLE
        loadPromotionDiscounts(
            0,
            SortOrder.ComingToEnd.name,
            "All",
            false
        )
        pageOffset = maxCount
    }

    override fun loadNextPage() {
        loadPromotionDiscounts(
            pageOffset,
            SortOrder.ComingToEnd.name,
            "All",
            true
        )
        pageOffset += maxCount
    }

    override fun onRefresh() {
        // Old rows are cleared before reloading from offset 0, so a refresh does not mix stale and
        // fresh items.
        adapter.items.clear()
        adapter.notifyDataSetChanged()

        loadPromotionDiscounts(
            0,
            SortOrder.ComingToEnd.name,
            "All",
            false
        )

        pageOffset = maxCount
    }
}
