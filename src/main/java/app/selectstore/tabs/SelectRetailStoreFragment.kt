/*
 * Hosts the store-choice tabs. The tab type names come from the fragment arguments, a pager builds
 * one page per name, and a mediator labels the tab strip from the same list. tabTypes must be read
 * in onCreate before onCreateView hands it to the adapter and configurator, which index it by
 * position. Swiping is off, so pages change only through the tabs or code, and the strip is hidden
 * when there is one tab or none. isEnabled defers to whichever page is current.
 */
package app.selectstore.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.ui.fragment.BaseFragment2 as BaseFragment
import com.torlanix.R
import app.core.ViewIds
import app.util.FeatureToggle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import java.util.Locale

class SelectRetailStoreFragment : BaseFragment(), FeatureToggle {

    enum class TabType(val type: String) {
        Delivery("Delivery"), Pickup("Pickup"), Area("Area"), History("History");

        companion object {
            /** The tabs the store choice opens with by default: delivery, then pickup. */
            val defaultTabTypes: ArrayList<String> get() = arrayListOf(Delivery.type, Pickup.type)

            /**
             * Compares each enum's type string with the name case-insensitively, so "pickup"
             * yields Pickup; an unknown name gives null.
             */
            fun fromType(type: String): TabType? {
                for (tabType in values()) {
                    if (tabType.type.lowercase(Locale.getDefault()) == type.lowercase(Locale.getDefault())) { return tabType }
                }
                return null
            }
        }
    }

    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var tabTypes: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave an empty list, so the pager shows no pages.
        tabTypes = arguments?.getStringArrayList("arg_select_retail_store_tab_types") ?: ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.select_retail_store_fragment, container, false)
        viewPager = view.findViewById(ViewIds.custom_view_galdatec_select_store_view_viewpager)
        viewPager.isUserInputEnabled = false
        viewPager.adapter = TabPagerAdapter(this, tabTypes)
        tabLayout = view.findViewById(ViewIds.custom_view_galdatec_select_store_view_tablayout)
        // Set before the mediator attaches and without animation; a missing position argument
        // falls back to 0.
        viewPager.setCurrentItem(arguments?.getInt("arg_select_retail_store_tab_postion") ?: 0, false)
        TabLayoutMediator(tabLayout, viewPager, TabConfigurator(this)).attach()
        if (tabTypes.size <= 1) { tabLayout.visibility = View.GONE }
        setHasOptionsMenu(true)
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (context as? SelectRetailStoreActivity)?.apply { updateMenu(true); mToolbar.navigationIcon = null }
    }

    /**
     * Returns false when no page has that tag yet or when the current page is not a FeatureToggle.
     */
    override fun isEnabled(): Boolean {
        // FragmentStateAdapter tags each page fragment with "f" plus its item id (the position here)
        return when (val fragment = childFragmentManager.findFragmentByTag("f" + viewPager.currentItem)) {
            is FeatureToggle -> fragment.isEnabled()
            else -> false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
