/*
 * A discount list of all promotion types sorted by Newest, tracking in pageOffset the offset of
 * the next page to request.
 */
package com.torlanix.module.promotion.ui.list

import android.view.View
import com.torlanix.R
import app.promotion.model.SortOrder

class PromotionDiscountNewestListFragment : PromotionDiscountDataFragment() {

    var pageOffset: Int = INITIAL_OFFSET

    /**
     * The current offset is requested before it advances. With maxCount 50, a first-page load sets
     * the offset to 50, and the next page loads from 50 and moves it to 100.
     */
    override fun loadNextPage() {
        loadPromotionDiscounts(pageOffset, SortOrder.Newest.name, "All", true)
        pageOffset += maxCount
    }

    override fun reloadFirstPage() {
        binding!!.progressBar.visibility = View.VISIBLE
        loadPromotionDiscounts(INITIAL_OFFSET, SortOrder.Newest.name, "All", false)
        pageOffset = maxCount
    }

    /**
     * The adapter is emptied and redrawn before the reload. Unlike reloadFirstPage, the progress
     * bar is not shown.
     */
    override fun onRefresh() {
        adapter.apply {
            items.clear()
            notifyDataSetChanged()

            loadPromotionDiscounts(INITIAL_OFFSET, SortOrder.Newest.name, "All", false)
            pageOffset = maxCount
        }
    }

    override fun onStart() {
        super.onStart()

        // The action bar title is set only when the fragment is standalone.
        if (this.parentFragment == null) {
            showMessageRes(R.string.exclusive_promotion_discount_actionbar_title)
        }

        binding!!.recyclerView.contentDescription = binding!!.root.context.getString(
            R.string.content_des_promotion_list_newest
        )
    }
}
