/*
 * Hosts the coupon area as two swipeable tabs, the coupon list and the store coupon list, in a
 * ViewPager linked to a SlidingTabLayout. onCreateView builds the tabs and adapter, picks the
 * starting tab from the "des" argument and registers the fragment as page listener, which
 * onDestroyView removes. Page selections log a screen view to analytics, but only once view state
 * has been restored, and onResume logs the current page again.
 */
package coupon.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import app.analytics2.GaEventTracker
import app.ui.fragment.BaseFragment2
import com.torlanix.R
import app.coupon.storelist.StoreCouponListFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout

class ShopIntroFragment : BaseFragment2(), ViewPager.OnPageChangeListener {
    private lateinit var tabLayout: SlidingTabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var progressBar: ProgressBar

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.setActionBarTitle(R.string.coupon_area)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val sView = inflater.inflate(R.layout.shop_intro_tab_layout, container, false)
        tabLayout = sView.findViewById(R.id.shop_intro_tabs)
        viewPager = sView.findViewById(R.id.shop_intro_view_pager)

        progressBar = sView.findViewById(R.id.shop_intro_progress_bar)
        progressBar.visibility = View.GONE

        val items = ArrayList<ShopIntroTab>()
        val couponListFragmentTag = ShopIntroTab(CouponListFragment::class.java.name, getString(R.string.coupon_list_item_title))
        items.add(couponListFragmentTag)

        val storeListFragmentTag = ShopIntroTab(StoreCouponListFragment::class.java.name, getString(R.string.coupon_list_tag_store))
        items.add(storeListFragmentTag)

        @Suppress("LeakingThis")
        val adapter = ShopIntroPagerAdapter(requireActivity(), childFragmentManager, items)
        viewPager.adapter = adapter
        tabLayout.setViewPager(viewPager)
        // With no "des" argument the value falls back to "coupon" and the pager stays on tab 0;
        // only "store", in any letter case such as "STORE", selects tab 1.
        val action = arguments?.getString("des") ?: "coupon"
        if ("store".equals(action, ignoreCase = true)) {
            viewPager.currentItem = 1
        }

        // The listener is added after currentItem is set, so it never hears about the initial
        // selection.
        viewPager.addOnPageChangeListener(this)
        return sView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters this fragment so the pager stops calling into it after its view is gone.
        viewPager.clearOnPageChangeListeners()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Stays false until onViewStateRestored, so earlier page selections are skipped; the
     * resume-time call then logs the visible tab.
     */
    private var stateRestored = false

    override fun onPageSelected(position: Int) {
        if (!stateRestored) {
            return
        }

        when (position) {
            0 -> GaEventTracker.logViewScreen(getString(R.string.fa_e_coupon_list), getString(R.string.coupon_area), null, false)
            1 -> GaEventTracker.logViewScreen(getString(R.string.fa_coupon_list), getString(R.string.coupon_area), null, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the visible tab on every resume, because the initial selection never reaches
        // onPageSelected through the listener.
        onPageSelected(viewPager.currentItem)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        stateRestored = true
    }
}
