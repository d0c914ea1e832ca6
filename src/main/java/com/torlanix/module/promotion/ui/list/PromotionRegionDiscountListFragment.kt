/*
 * A discount list of the "region" promotion type sorted by ComingToEnd, using the same pageOffset
 * scheme that advances by maxCount after each request.
 */
package com.torlanix.module.promotion.ui.list

import android.view.View
import app.promotion.model.SortOrder

class PromotionRegionDiscountListFragment : PromotionDiscountDataFragment() {

    private var pageOffset: Int = INITIAL_OFFSET

    override fun loadNextPage() {
        loadPromotionDiscounts(pageOffset, SortOrder.ComingToEnd.name, "region", true)
        pageOffset += maxCount
    }

    override fun reloadFirstPage() {
        binding!!.progressBar.visibility = View.VISIBLE
        loadPromotionDiscounts(INITIAL_OFFSET, SortOrder.ComingToEnd.name, "region", false)
        pageOffset = maxCount
    }

    /**
     * The list is cleared at once, then the first page is fetched again and the offset is reset.
     */
    override fun onRefresh() {
        adapter.apply {
            items.clear()
            notifyDataSetChanged()

            loadPromotionDiscounts(INITIAL_OFFSET, SortOrder.ComingToEnd.name, "region", false)
            pageOffset = maxCount
        }
    }
}
