/*
 * Hosts the "my coupon" pages in a ViewPager linked to a TabLayout: three pages backed by
 * MyCouponFragment, each with a different coupon type argument, plus a store coupon page when the
 * shop config enables it. The subTab navigation argument chooses the starting page. Page
 * selections are reported to AnalyticsTracker, but only after onViewStateRestored has set
 * restored. onResume replays the current page, so each resume logs one event for the visible tab.
 */
package com.torlanix.module.coupon.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker
import commonres.ColorRes
import commonres.StringRes2
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.MyCouponTabFragmentArgs
import couponres.CouponColorResources
import couponres.CouponStringResources
import couponres.IdResources
import couponres.LayoutResources
import coupontab.CouponTabAdapter
import navargs.ArgsLazy
import shop.CouponType2
import shop.ShopConfig
import theme.ThemeKeys
import theme.ThemeManager

@StabilityInferred(parameters = 0)
class MyCouponTabFragment : RetrofitActionBarFragment(), ViewPager.OnPageChangeListener {
    private lateinit var tabLayout: TabLayout

    private lateinit var viewPager: ViewPager

    private lateinit var progressBar: ProgressBar

    private lateinit var pagerAdapter: CouponTabAdapter

    /**
     * Set in onViewStateRestored and never cleared, it stops onPageSelected from logging anything
     * before the view state has been restored.
     */
    private var restored = false

    /**
     * Arguments are parsed on first access, in onCreateView. A fragment created without arguments
     * throws IllegalStateException there.
     */
    private val args: MyCouponTabFragmentArgs by ArgsLazy(MyCouponTabFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.coupon_intro_tab_layout, container, false)
        tabLayout = view.findViewById(IdResources.co_coupon_tab)
        viewPager = view.findViewById(IdResources.co_coupon_view_pager)
        progressBar = view.findViewById(IdResources.coupon_intro_progress_bar)
        tabLayout.setSelectedTabIndicatorColor(ThemeManager.getInstance().getSelectedColor(ThemeKeys.getIndicatorColor()))
        tabLayout.setTabTextColors(
            ThemeManager.getInstance().getUnselectedColor(resources.getColor(CouponColorResources.coupon_default_unselected_tab, context?.theme)),
            ThemeManager.getInstance()
                .getSelectedColor(resources.getColor(ColorRes.cms_color_regularRed, context?.theme))
        )
        progressBar.visibility = View.GONE
        val items = ArrayList<FragmentTabItem>()

        // Three tabs share this class and differ only in the coupon type placed in their bundle.
        // The FragmentTabItem subtype decides their deep-link position and analytics event.
        val couponFragmentClassName = MyCouponFragment::class.java.name

        items.add(
            FragmentTabItem.FragmentItem(
                couponFragmentClassName,
                getString(CouponStringResources.coupon_list_item_title),
                Bundle().apply {
                    putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", CouponType2.CYTERO)
                }
            )
        )
        items.add(
            FragmentTabItem.ShippingCouponItem(
                couponFragmentClassName,
                getString(CouponStringResources.coupon_list_shipping_coupon_title),
                Bundle().apply {
                    putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", CouponType2.SHIPPING_COUPON)
                }
            )
        )
        items.add(
            FragmentTabItem.GiftCouponItem(
                couponFragmentClassName,
                getString(CouponStringResources.gift_coupon_type),
                Bundle().apply {
                    putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", CouponType2.GIFT_COUPON)
                }
            )
        )
        // Store coupon tab only when the shop config enables it
        if (ShopConfig.isStoreCouponEnabled()) {
            items.add(
                FragmentTabItem.StoreCouponItem(
                    StoreCouponListFragment::class.java.name,
                    getString(CouponStringResources.coupon_list_tag_store),
                    Bundle().apply {
                        putInt("com.torlanix.module.coupon.ui.my.store.coupon.type", 1)
                    }
                )
            )
        }

        // The child fragment manager makes each page a child of this fragment rather than of the
        // activity.
        pagerAdapter = CouponTabAdapter(requireActivity(), childFragmentManager, items)

        viewPager.adapter = pagerAdapter
        // Setting the limit to the page count (3 or 4) keeps every page alive, so swiping never
        // recreates one.
        viewPager.offscreenPageLimit = items.size
        // This builds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager)

        val deepLinkTag = args.subTab
        // Matching ignores case. "GIFTECOUPON" finds the GiftCouponItem at index 2. "Coupon" with
        // the store tab disabled gives -1, which the check below turns into staying on page 0. A
        // null subTab matches nothing and gives 0.
        val position = when {
            ("freeshippingecoupon".equals(deepLinkTag, ignoreCase = true)) -> {
                pagerAdapter.items.indexOfFirst { it is FragmentTabItem.ShippingCouponItem }
            }
            ("giftecoupon".equals(deepLinkTag, ignoreCase = true)) -> {
                pagerAdapter.items.indexOfFirst { it is FragmentTabItem.GiftCouponItem }
            }
            ("Coupon".equals(deepLinkTag, ignoreCase = true)) -> {
                pagerAdapter.items.indexOfFirst { it is FragmentTabItem.StoreCouponItem }
            }
            else -> {
                0
            }
        }
        if (position >= 0) {
            viewPager.currentItem = position
        }

        // The listener is added after the starting page is set, so that initial choice fires no
        // event. onResume reports it instead.
        viewPager.addOnPageChangeListener(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes all page-change listeners, including this fragment and the one added by
        // setupWithViewPager.
        viewPager.clearOnPageChangeListeners()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        if (!restored) return
        // The position indexes the same list the pager was built from. Each event label is "my
        // coupon title" joined to the tab's title with an underscore.
        when (pagerAdapter.items[position]) {
            is FragmentTabItem.FragmentItem -> {
                AnalyticsTracker.getInstance().trackEvent(
                    getString(StringRes2.fa_my_e_coupon),
                    "${getString(CouponStringResources.my_coupon_title)}_${getString(CouponStringResources.coupon_list_item_title)}",
                    null
                )
            }
            is FragmentTabItem.ShippingCouponItem -> {
                AnalyticsTracker.getInstance().trackEvent(
                    getString(StringRes2.fa_my_shipping_e_coupon),
                    "${getString(CouponStringResources.my_coupon_title)}_${getString(CouponStringResources.coupon_list_shipping_coupon_title)}",
                    null
                )
            }
            is FragmentTabItem.GiftCouponItem -> {
                AnalyticsTracker.getInstance().trackEvent(
                    getString(StringRes2.fa_my_gift_e_coupon),
                    "${getString(CouponStringResources.my_coupon_title)}_${getString(CouponStringResources.gift_coupon_type)}",
                    null
                )
            }
            is FragmentTabItem.StoreCouponItem -> {
                AnalyticsTracker.getInstance().trackEvent(
                    getString(StringRes2.fa_my_coupon),
                    "${getString(CouponStringResources.my_coupon_title)}_${getString(CouponStringResources.coupon_list_tag_store)}",
                    null
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume logs the visible page as if it had just been selected. The restored flag is
        // already true by now, because onViewStateRestored runs before onStart.
        onPageSelected(viewPager.currentItem)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restored = true
    }
}
