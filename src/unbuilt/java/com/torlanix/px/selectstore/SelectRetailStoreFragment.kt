/*
 * Hosts the store selection pages in a ViewPager2 whose tabs come from the type strings passed in
 * the arguments, and opens on a given tab. Pages change only through the TabLayout, which is
 * hidden when there is one tab or none. Activity results go to the first child
 * RetailStoreAddressSelectFragment. Back presses go to the fragment of the current page when that
 * fragment handles them.
 */
package com.torlanix.px.selectstore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.torlanix.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import navigation.BackPressHandler
import tabs.TabSelectedListener

class SelectRetailStoreFragment : ActionBarFragment(), BackPressHandler {
    private lateinit var tabTypes: ArrayList<String>
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private var initialTabPosition : Int = ZERO_VALUE

    companion object {
        private const val ZERO_VALUE = 0
    }

    enum class TabType(val type: String) {
        Delivery("Delivery"),
        Pickup("Pickup"),
        Area("Area"),
        History("History");

        companion object {
            fun findByType(type: String): TabType? {
                // Matches ignoring case, so "pickup" gives Pickup; an unknown string gives null.
                return values().find { it.type.equals(type, true) }
            }

            @JvmStatic
            fun defaultTabTypes(): ArrayList<String> {
                // The default list holds only Delivery, so with it the tab strip is hidden.
                return arrayListOf(Delivery.type)
            }

            /**
             * 為了讓 java 呼叫 defaultTabTypes
             */
            @JvmStatic
            fun getDefaultSelectRetailStorePageTabTypes(): ArrayList<String> = defaultTabTypes()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list becomes an empty one, which leaves the pager with no pages and the tabs
        // hidden.
        tabTypes = arguments?.getStringArrayList("arg_select_retail_store_tab_types")
            ?: arrayListOf()
        // Bundle.getInt already returns 0 for a missing key, so the fallback matters only when
        // there are no arguments; a value of 2 opens the third tab.
        initialTabPosition =
            arguments?.getInt("arg_select_retail_store_tab_postion")
                ?: ZERO_VALUE // default 在第一個tab type位置
    }

    /**
     * Applies only when the host is SelectRetailStoreActivity: the toolbar is shown without a
     * navigation icon.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (context as? SelectRetailStoreActivity)?.apply {
            setToolbarVisible(true)
            this.toolbar.navigationIcon = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val selectStoreAddressFragment = childFragmentManager.fragments.firstOrNull {
            it is RetailStoreAddressSelectFragment
        }
        if (selectStoreAddressFragment != null) {
            selectStoreAddressFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.select_retail_store_fragment, container, false)

        viewPager = view.findViewById(R.id.custom_view_galdatec_select_store_view_viewpager)

        val adapter = TabPagerAdapter(tabTypes, this)
        // Swiping is off, so only tab selection changes the page.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = adapter

        tabLayout =
            view.findViewById(R.id.custom_view_galdatec_select_store_view_tablayout)

        // Jumps to the page without animation before the mediator is attached.
        viewPager.setCurrentItem(initialTabPosition, false)

        tabLayout?.addOnTabSelectedListener(TabSelectedListener(this))

        TabLayoutMediator(tabLayout, viewPager, { tab, position ->
            tab.text = adapter.getTabTitle(position)
        }).attach()

        if (tabTypes.size <= 1) {
            tabLayout.visibility = View.GONE
        }

        setHasOptionsMenu(true)
        return view
    }

    override fun handleBackPress(): Boolean {
        // Looks up the page by the tag "f" plus its position, and returns false when no fragment
        // is found or the fragment is not a BackPressHandler.
        val childFragment: Fragment? =
            childFragmentManager.findFragmentByTag("f${viewPager.currentItem}")
        return if (childFragment is BackPressHandler) {
            (childFragment as BackPressHandler).handleBackPress()
        } else {
            false
        }
    }
}
