/*
 * Builds the promotion list's tab pager and sends analytics when a page is shown. The tabs
 * LiveData fetches the shop's promotion tabs once it is observed. Each emission adds the fixed
 * newest and coming-to-end pages, plus a loyalty page and a region page only when the response has
 * tabs of those types. Page tracking in onPageSelected waits until onViewStateRestored has set
 * viewStateRestored. onResume repeats the tracking once the pager has pages.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.liveData
import com.torlanix.data.model.promotion.PromotionTabType
import app.analytics.AnalyticsFacade
import com.torlanix.R
import o2.ShopConfig
import app.theme.ThemeColorManager
import api.PromotionTabApi
import app.util.Logger

class PromoteTabFragment : PromoteTabPagerFragment() {

    /**
     * Set only by onViewStateRestored and checked by onPageSelected, so selections reported before
     * state restore send no analytics.
     */
    var viewStateRestored: Boolean = false

    /**
     * Lets onActivityCreated hide the progress bar straight away if the tab request already ended
     * before the view was created.
     */
    private var tabsLoadFinished: Boolean = false

    /**
     * The block runs once the LiveData has an active observer. The liveData builder runs on the
     * main dispatcher by default, so the finally block can change the view directly.
     */
    private val tabs = liveData {
        try {
            // A missing data or tabList becomes an empty list, so the observer still runs and adds
            // just the two fixed pages.
            val tabList = PromotionTabApi.getPromotionTab(ShopConfig.getShopId())
                .data?.tabList ?: emptyList()

            emit(tabList)
        } catch (e: Throwable) {
            // Nothing is emitted after a failure, so the observer never runs and no pages are
            // added.
            Logger.getCrashLogger().logException(e)
        } finally {
            // Runs on success and on failure, so the spinner never stays up after the request
            // ends.
            tabsLoadFinished = true
            // Qualified because `this` inside the builder block is the LiveDataScope, not the
            // fragment.
            this@PromoteTabFragment.progressBar.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // For example, if the request ended first, tabsLoadFinished is true and the bar starts
        // hidden instead of spinning forever.
        this.progressBar.visibility = if (tabsLoadFinished) View.GONE else View.VISIBLE
        this.tabLayout.setSelectedTabIndicatorColor(ThemeColorManager.getInstance().getMainThemeColor())
        // Unselected tabs get the theme's black-20 color, with the resource color passed to that
        // call. The selected tab and its indicator use the main theme color.
        this.tabLayout.setTabTextColors(
            ThemeColorManager.getInstance().getBlack20Color(
                resources.getColor(
                    R.color.cms_color_black_20,
                    context?.theme
                )
            ),
            ThemeColorManager.getInstance().getMainThemeColor()
        )
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed while
        // the tab result stays cached in the fragment.
        tabs.observe(
            viewLifecycleOwner
        ) { tabList ->

            this.addPageEntry(
                getString(R.string.promotion_discount_header_newest),
                PromotionDiscountNewestListFragment::class.java.name
            )

            this.addPageEntry(
                getString(R.string.promotion_discount_header_coming_to_end),
                PromotionDiscountComingToEndListFragment::class.java.name
            )

            // Only the first tab of each type is used, and its text becomes the page title. The
            // loyalty page always comes before the region page, whatever order the API uses.
            tabList?.firstOrNull { it.type == PromotionTabType.CrmMemberTierTotalPrice }?.let {
                this.addPageEntry(
                    it.text,
                    PromotionDiscountCrmLoyaltyFragment::class.java.name
                )
            }

            tabList?.firstOrNull { it.type == PromotionTabType.Region }?.let {
                this.addPageEntry(
                    it.text,
                    PromotionRegionDiscountListFragment::class.java.name
                )
            }

            // The adapter is refreshed before setupWithViewPager so the tab layout builds its tabs
            // from the new page titles.
            pagerAdapter.notifyDataSetChanged()
            this.tabLayout.setupWithViewPager(viewPager)

            // Analytics tracking for loading the default index
            this.onPageSelected(viewPager?.currentItem ?: INDEX)
        }
    }

    override fun onResume() {
        super.onResume()

        // Analytics tracking for loading the default index, only after the view pager has pages.
        if (viewPager?.adapter != null && viewPager?.adapter!!.count > 0) {
            // Before the tabs load the adapter has no pages, so the check skips this and the
            // observer reports the first page instead.
            this.onPageSelected(viewPager?.currentItem ?: INDEX)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewStateRestored = true
    }

    /**
     * Picks the event from the type of fragment at the position. Region pages send only the
     * tab-selected event, with no GA event, and any other type sends nothing.
     */
    override fun onPageSelected(position: Int) {
        // skip tracking until the view state has been restored
        if (viewStateRestored) {
            when (this.pagerAdapter.getItem(position)) {
                is PromotionDiscountNewestListFragment -> {
                    AnalyticsFacade.getInstance().trackGaEvent(
                        getString(R.string.ga_category_promotion_discount_list),
                        getString(R.string.ga_action_promotion_discount_list_change_tab),
                        getString(R.string.ga_label_promotion_discount_list_newest_tab)
                    )

                    AnalyticsFacade.getInstance().trackFaTabSelected(
                        getString(R.string.fa_promotion_list),
                        getString(R.string.promotion_discount_actionbar_title),
                        getString(R.string.fa_promotion_list_tab_new)
                    )
                }
                is PromotionDiscountComingToEndListFragment -> {
                    AnalyticsFacade.getInstance().trackGaEvent(
                        getString(R.string.ga_category_promotion_discount_list),
                        getString(R.string.ga_action_promotion_discount_list_change_tab),
                        getString(R.string.ga_label_promotion_discount_list_coming_to_end_tab)
                    )
                    AnalyticsFacade.getInstance().trackFaTabSelected(
                        getString(R.string.fa_promotion_list),
                        getString(R.string.promotion_discount_actionbar_title),
                        getString(R.string.fa_promotion_list_tab_come_to_end)
                    )
                }
                is PromotionDiscountCrmLoyaltyFragment -> {
                    AnalyticsFacade.getInstance().trackGaEvent(
                        getString(R.string.ga_category_promotion_discount_list),
                        getString(R.string.ga_action_promotion_discount_list_change_tab),
                        getString(R.string.ga_label_promotion_discount_list_member_loyalty_tab)
                    )
                    AnalyticsFacade.getInstance().trackFaTabSelected(
                        getString(R.string.fa_promotion_list),
                        getString(R.string.promotion_discount_actionbar_title),
                        getString(R.string.fa_promotion_list_tab_crm)
                    )
                }
                is PromotionRegionDiscountListFragment -> {
                    AnalyticsFacade.getInstance().trackFaTabSelected(
                        getString(R.string.fa_promotion_list),
                        getString(R.string.promotion_discount_actionbar_title),
                        getString(R.string.fa_promotion_list_tab_region)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Page reported when viewPager is null.
         */
        val INDEX = 0
    }
}
