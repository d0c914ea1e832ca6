/*
 * Builds the coupon area's top tab strip, with one tab for each CouponListType value, themed
 * through ThemeManager, and hands tab clicks to TabSelectedListener. A CouponMainViewModel shared
 * at activity scope supplies route entries. The stop-by scheme of each entry picks which tab to
 * select. The companion's navigateToCouponPage turns a list type into a route tag and navigates
 * through RouteLookup unless a fragment with that tag is already resumed.
 */
package com.torlanix.module.coupon.ui.main

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import commonres.ColorRes
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.nineyirouter.RouteLookup
import couponmain.CouponMainViewModel
import couponmain.CouponRouteCallback
import couponmain.RouteFailureCallback
import couponmain.TabSelectedListener
import couponres.CouponStringResources
import couponres.IdResources
import couponres.LayoutResources
import couponroute.CouponListType
import couponroute.CouponRouteEntry
import theme.ThemeManager

@StabilityInferred(parameters = 0)
class CouponMainFragment : RetrofitActionBarFragment() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewModel: CouponMainViewModel

    private val couponRoute = CouponRouteEntry(CouponListType.CouponList, "cytero")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.coupon_main_fragment, container, false)

        // The view model is scoped to the activity, so this fragment shares one instance with any
        // other caller that asks the same activity for it.
        viewModel = ViewModelProvider(requireActivity())[CouponMainViewModel::class.java]
        // Tab positions follow the enum's declaration order, and the scheme-to-index mapping in
        // the observer below refers to those positions.
        val tabTypes = CouponListType.values().toList()

        this.showMessageRes(CouponStringResources.coupon_area)

        tabLayout = view.findViewById(IdResources.coupon_main_tab)
        // A transparent indicator hides the underline, so the selected tab is shown only by its
        // text color.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        tabLayout.setTabTextColors(
            ThemeManager.getInstance().getUnselectedColor(0xFFB2B2B2.toInt()),
            ThemeManager.getInstance().getSelectedColor(tabLayout.resources.getColor(ColorRes.cms_color_regularRed, tabLayout.context?.theme))
        )

        // The observer is registered before the tabs exist, but LiveData only delivers once the
        // view lifecycle is started, and by then the loop below has added every tab.
        viewModel.routeEntry.observe(viewLifecycleOwner) {
            it?.let { couponRouteEntry ->

                // Select the tab named by the route's stop-by scheme; unknown schemes leave the selection as is
                val defaultTabIndex = when (couponRouteEntry.routeInfo.getStopByScheme()) {
                    "list" -> 0
                    "myecoupon" -> 1
                    "ecouponhistory" -> 2
                    else -> null
                }

                // For example, the scheme "myecoupon" gives index 1 and selects the second tab. An
                // index with no tab makes getTabAt return null, and nothing is selected.
                defaultTabIndex?.let { index -> tabLayout.getTabAt(index)?.select() }
            }
        }

        for (tabType in tabTypes) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(tabType.titleId)))
        }

        tabLayout.addOnTabSelectedListener(TabSelectedListener(this@CouponMainFragment, tabTypes))

        // Give every tab label the same preset auto-size text
        val root = tabLayout.getChildAt(0)
        // This walks TabLayout's internal layout: its first child holds one ViewGroup per tab, and
        // the TextViews inside those get the size. The casts throw if that layout differs.
        for (i in 0 until (root as ViewGroup).childCount) {
            val view = root.getChildAt(i) as ViewGroup
            for (j in 0 until view.childCount) {
                val tabChildView = view.getChildAt(j)
                if (tabChildView is TextView) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                        tabChildView, intArrayOf(16), TypedValue.COMPLEX_UNIT_DIP
                    )
                }
            }
        }

        return view
    }

    companion object {

        /**
         * The tag comes from the list type's routeId string. It is used both to look up an
         * existing fragment and to build the route, so a resumed fragment with that tag blocks a
         * duplicate navigation.
         */
        fun navigateToCouponPage(couponListType: CouponListType, fragment: CouponMainFragment) {
            val fragmentTag = fragment.requireContext().getString(couponListType.routeId)
            val activity = fragment.activity
            val existingFragment = activity?.supportFragmentManager
                ?.findFragmentByTag(fragmentTag)
            if (existingFragment == null || existingFragment.isResumed.not()) {
                val routeMeta = RouteLookup.buildRoute(fragmentTag)
                routeMeta.configureExtras(CouponRouteCallback(fragmentTag, couponListType, fragment))
                routeMeta.navigate(fragment.activity, RouteFailureCallback(fragment))
            }
        }

    }
}
