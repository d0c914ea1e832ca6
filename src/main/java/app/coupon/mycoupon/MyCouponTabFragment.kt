/*
 * Builds a tabbed coupon screen with two or three pages described by CouponPageInfo, passed to
 * MyCouponPagerAdapter and shown with a SlidingTabLayout. The "des" argument chooses which tab
 * opens first. The fragment listens to its ViewPager so each selected tab is logged as a screen
 * view, and onResume logs the tab already showing. Logging is gated by a flag set in
 * onViewStateRestored, so no selection is logged before that call. The listener is removed in
 * onDestroyView.
 */
package app.coupon.mycoupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import app.analytics2.GaEventTracker
import app.cms.config.AppConfig
import app.coupon.storelist.StoreCouponListFragment
import app.ui.fragment.BaseFragment2
import com.torlanix.R
import app.resources.StringIds
import app.resources.ViewIds
import com.torlanix.base.views.toolbartab.SlidingTabLayout

/**
 * 會員中心優惠券分頁
 *
 */
class MyCouponTabFragment : BaseFragment2(), ViewPager.OnPageChangeListener {

    /**
     * These indexes must match the order pages are added in onCreateView. storePosition only
     * exists when the store page is added.
     */
    private val giftPosition = 1
    private val storePosition = 2
    /**
     * Set in onViewStateRestored and never cleared here; while it is false onPageSelected logs
     * nothing.
     */
    private var restored = false

    private lateinit var progressBar: ProgressBar
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: SlidingTabLayout

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringIds.my_coupon_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.shop_intro_tab_layout, container, false)

        tabLayout = view.findViewById<SlidingTabLayout>(ViewIds.shop_intro_tabs)
        viewPager = view.findViewById<ViewPager>(ViewIds.shop_intro_view_pager)
        progressBar = view.findViewById<ProgressBar>(ViewIds.shop_intro_progress_bar)

        progressBar.visibility = View.GONE

        // Page order fixes the tab indexes. Indexes 0 and 1 both use MyCouponFragment with
        // different type strings in their arguments, and index 2 is the store list.
        val pages = ArrayList<CouponPageInfo>()
        // pos 0
        pages.add(CouponPageInfo(MyCouponFragment::class.java.name,
                getString(StringIds.coupon_list_item_title),
                Bundle().apply {
                    putString("com.torlanix.module.coupon.ui.my.coupon.type", "CyteRo")
                }))

        // pos 1
        pages.add(CouponPageInfo(MyCouponFragment::class.java.name,
                getString(StringIds.gift_coupon_type),
                Bundle().apply {
                    putString("com.torlanix.module.coupon.ui.my.coupon.type", "GiftCyteRo")
                }))

        // When this is false only two pages exist, so index 2 is never a valid page.
        if (AppConfig.apiSettings.isStoreCouponEnabled) {
            // pos 2
            pages.add(CouponPageInfo(StoreCouponListFragment::class.java.name,
                    getString(StringIds.coupon_list_tag_store),
                    Bundle().apply {
                        putInt("com.torlanix.module.coupon.ui.my.store.coupon.type", 1)
                    }))
        }

        // childFragmentManager keeps the page fragments scoped to this fragment rather than to the
        // activity.
        val adapter = MyCouponPagerAdapter(requireActivity(), childFragmentManager, pages)


        viewPager.adapter = adapter
        tabLayout.setViewPager(viewPager)
        // If the arguments or the key are missing, the value falls back to "coupon". That matches
        // neither branch below, so the first tab stays selected.
        val value = arguments?.getString("des") ?: "coupon"

        // Matching ignores case. For example, "STORE" with the store page disabled gives
        // pages.size 2, the guard fails, and tab 0 remains.
        when {
            "store".equals(value, ignoreCase = true) -> if (storePosition < pages.size) viewPager.currentItem = storePosition
            "gift".equals(value, ignoreCase = true) -> viewPager.currentItem = giftPosition
        }

        // Added after the initial currentItem is set, so that choice fires no onPageSelected here;
        // onResume logs it instead.
        viewPager.addOnPageChangeListener(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches this fragment from the destroyed view's pager so the pager no longer calls back
        // into it.
        viewPager.clearOnPageChangeListeners()
    }

    override fun onPageSelected(position: Int) {
        // nothing is logged until onViewStateRestored() has set the restored flag
        if (restored) {
            // Positions 0 and giftPosition share the title but log different screen names. Any
            // index not listed here logs nothing.
            when (position) {
                0 -> GaEventTracker.logViewScreen(getString(StringIds.fa_my_e_coupon),
                        getString(StringIds.my_coupon_title), null, false)
                giftPosition -> GaEventTracker.logViewScreen(getString(StringIds.fa_my_gift_e_coupon),
                        getString(StringIds.my_coupon_title), null, false)
                storePosition -> GaEventTracker.logViewScreen(getString(StringIds.fa_my_coupon),
                        getString(StringIds.my_coupon_title), null, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // log the currently selected tab
        onPageSelected(viewPager.currentItem)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Android calls this after every view creation, even when savedInstanceState is null, so
        // the flag is also set on first display.
        restored = true
    }

}
