/*
 * Pages the promotions for the CRM member-tier tab, newest first, passing the tab type's name as
 * the filter. pageOffset holds the offset of the next request. Each first-page load or refresh
 * resets it to maxCount, and each loadNextPage adds maxCount. For example, with a maxCount of 10,
 * loads ask for offsets 0, 10 and 20.
 */
package com.torlanix.module.promotion.ui.list

import android.view.View
import app.promotion.model.SortOrder
import com.torlanix.data.model.promotion.PromotionTabType as DiscountTabType

open class PromotionDiscountCrmLoyaltyFragment : PromotionDiscountDataFragment() {

    private var pageOffset = 0

    override fun reloadFirstPage() {
        binding!!.progressBar.visibility = View.VISIBLE
        loadPromotionDiscounts(
            0,
            SortOrder.Newest.name,
            DiscountTabType.CrmMemberTierTotalPrice.name,
            false
        )
        pageOffset = maxCount
    }

    override fun loadNextPage() {
        loadPromotionDiscounts(
            pageOffset,
            SortOrder.Newest.name,
            DiscountTabType.CrmMemberTierTotalPrice.name,
            true
        )
        pageOffset += maxCount
    }

    override fun onRefresh() {
        // Clearing and notifying first empties the list on screen while page 0 reloads.
        adapter.items.clear()
        adapter.notifyDataSetChanged()

        loadPromotionDiscounts(
            0,
            SortOrder.Newest.name,
            DiscountTabType.CrmMemberTierTotalPrice.name,
            false
        )

        pageOffset = maxCount
    }
}
