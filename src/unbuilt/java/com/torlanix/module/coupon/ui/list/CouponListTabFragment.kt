/*
 * Builds a tabbed coupon screen in which a ViewPager shows one tab per coupon kind, opens on a tab
 * picked from a navigation argument and logs a screen view to analytics for the tab on display.
 * onCreateView builds the tab list, adapter and pager, picks the starting page, then registers the
 * fragment as its own page listener. onViewStateRestored sets a flag that onPageSelected checks
 * before logging. onResume replays the current page through onPageSelected, and onDestroyView
 * removes the pager's listeners.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponListTabFragmentArgs
import d2.AnalyticsTracker
import k9.ColorRes
import k9.StringRes
import m9.CouponColorResources
import m9.CouponStringResources
import m9.IdResources
import m9.LayoutResources
import o2.CouponType
import o2.ShopConfig
import qh.NavArgsLazy
import x4.ThemeManager
import y9.CouponTabAdapter

class CouponListTabFragment : RetrofitActionBarFragment(),
    ViewPager.OnPageChangeListener {
    /**
     * Arguments are read lazily through argsDelegate.value, so a fragment with no arguments bundle
     * throws IllegalStateException at the first read in onCreateView, not at construction.
     */
    private val argsDelegate: NavArgsLazy<CouponListTabFragmentArgs> =
        qh.NavArgsLazy(CouponListTabFragmentArgs::class) {
            this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    private lateinit var adapter: CouponTabAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    /**
     * Set in onViewStateRestored and never reset; until then onPageSelected returns early and logs
     * nothing.
     */
    private var isStateRestored = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(LayoutResources.coupon_intro_tab_layout, container, false)
        tabLayout = root.findViewById(IdResources.co_coupon_tab)
        // The indicator and the selected text both use the color ThemeManager derives from the
        // regular red resource, so they always match.
        tabLayout.setSelectedTabIndicatorColor(
            ThemeManager.getInstance()
                .getPrimaryColor(root.resources.getColor(ColorRes.cms_color_regularRed, root.context?.theme))
        )
        tabLayout.setTabTextColors(
            ThemeManager.getInstance().getUnselectedColor(root.resources.getColor(CouponColorResources.coupon_default_unselected_tab, root.context?.theme)),
            ThemeManager.getInstance()
                .getPrimaryColor(root.resources.getColor(ColorRes.cms_color_regularRed, root.context?.theme))
        )

        viewPager = root.findViewById(IdResources.co_coupon_view_pager)
        // Hidden straight away, since this method loads nothing before the tabs are shown.
        root.findViewById<ProgressBar>(IdResources.coupon_intro_progress_bar).visibility = View.GONE

        // Tab order is fixed: three tabs that all use CouponListFragment and differ only in the
        // CouponType stored under the coupon.type key, then an optional store tab, so the store
        // tab can only be at index 3.
        val titles = arrayListOf<CouponTabItem>().apply {
            add(
                CouponTabItem.CyteRo(
                    fragmentName = CouponListFragment::class.java.name,
                    title = getString(CouponStringResources.coupon_list_item_title),
                    bundle = Bundle().apply {
                        putSerializable(
                            "com.torlanix.module.coupon.ui.list.coupon.type",
                            CouponType.CYTERO
                        )
                    }
                )
            )
            add(
                CouponTabItem.ShippingCoupon(
                    fragmentName = CouponListFragment::class.java.name,
                    title = getString(CouponStringResources.coupon_list_shipping_coupon_title),
                    bundle = Bundle().apply {
                        putSerializable(
                            "com.torlanix.module.coupon.ui.list.coupon.type",
                            CouponType.SHIPPING_COUPON
                        )
                    }
                )
            )
            add(
                CouponTabItem.GiftCoupon(
                    fragmentName = CouponListFragment::class.java.name,
                    title = getString(CouponStringResources.gift_coupon_type),
                    bundle = Bundle().apply {
                        putSerializable(
                            "com.torlanix.module.coupon.ui.list.coupon.type",
                            CouponType.GIFT_COUPON
                        )
                    }
                )
            )
            // When store coupons are disabled the list holds three entries, and the "Coupon"
            // lookup below finds nothing.
            if (ShopConfig.isStoreCouponEnabled()) {
                add(
                    CouponTabItem.StoreCoupon(
                        fragmentName = StoreCouponListFragment::class.java.name,
                        title = getString(CouponStringResources.coupon_list_tag_store),
                        bundle = Bundle()
                    )
                )
            }
        }

        adapter = CouponTabAdapter(
            context = requireActivity(),
            fm = childFragmentManager,
            list = titles
        )
        viewPager.adapter = adapter
        // A limit equal to the tab count keeps every tab's fragment once created, so switching
        // tabs does not recreate them.
        viewPager.offscreenPageLimit = titles.size

        // The tab labels come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager)

        val targetSubTab = argsDelegate.value.subTab
        // Matching ignores case, so "FreeShippingECoupon" selects the shipping tab at index 1; any
        // value not listed, including no value, gives 0, the first tab.
        val index = when {
            "freeshippingecoupon".equals(targetSubTab, ignoreCase = true) -> {
                adapter.list.indexOfFirst { it is CouponTabItem.ShippingCoupon }
            }
            "giftecoupon".equals(targetSubTab, ignoreCase = true) -> {
                adapter.list.indexOfFirst { it is CouponTabItem.GiftCoupon }
            }
            "Coupon".equals(targetSubTab, ignoreCase = true) -> {
                adapter.list.indexOfFirst { it is CouponTabItem.StoreCoupon }
            }
            else -> 0
        }
        // indexOfFirst returns -1 when the wanted tab is absent, and in that case the pager keeps
        // its default page.
        if (index >= 0) {
            viewPager.currentItem = index
        }
        // Registered after currentItem is set, so the opening jump does not reach onPageSelected;
        // onResume logs the starting tab instead.
        viewPager.addOnPageChangeListener(this)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears every page listener, including the one TabLayout attached in setupWithViewPager,
        // so the pager no longer calls back into this fragment.
        viewPager.clearOnPageChangeListeners()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing.
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        // Do nothing.
    }

    override fun onPageSelected(position: Int) {
        if (!isStateRestored) return

        // position indexes adapter.list, the same list built in onCreateView. Each branch logs a
        // per-type screen name and a title made of the list title, an underscore, then the tab's
        // own title.
        val page = adapter.list[position]
        when (page) {
            is CouponTabItem.CyteRo -> {
                AnalyticsTracker.getInstance().trackScreenView(
                    getString(StringRes.fa_e_coupon_list),
                    getString(CouponStringResources.get_coupon_list_title) + "_"
                            + getString(CouponStringResources.coupon_list_item_title),
                    null
                )
            }
            is CouponTabItem.ShippingCoupon -> {
                AnalyticsTracker.getInstance().trackScreenView(
                    getString(StringRes.fa_shipping_e_coupon_list),
                    getString(CouponStringResources.get_coupon_list_title) + "_"
                            + getString(CouponStringResources.coupon_list_shipping_coupon_title),
                    null
                )
            }
            is CouponTabItem.GiftCoupon -> {
                AnalyticsTracker.getInstance().trackScreenView(
                    getString(StringRes.fa_gift_e_coupon_list),
                    getString(CouponStringResources.get_coupon_list_title) + "_"
                            + getString(CouponStringResources.gift_coupon_type),
                    null
                )
            }
            is CouponTabItem.StoreCoupon -> {
                AnalyticsTracker.getInstance().trackScreenView(
                    getString(StringRes.fa_coupon_list),
                    getString(CouponStringResources.get_coupon_list_title) + "_"
                            + getString(CouponStringResources.coupon_list_tag_store),
                    null
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays the current tab so a screen view is logged on every resume, not only on swipes.
        // onViewStateRestored runs before onResume in the fragment lifecycle, so the flag is
        // already set here.
        onPageSelected(viewPager.currentItem)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // From now on, page selections produce analytics events.
        isStateRestored = true
    }
}
