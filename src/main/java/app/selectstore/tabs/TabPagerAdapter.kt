/*
 * Creates one page fragment per tab-type name and picks the fragment class from the name's type.
 * The item count is the list size.
 */
package app.selectstore.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.retailstore.address.RetailStoreAddressSelectFragment
import app.retailstore.pickuplist.PickupListFragment
import app.selectstore.area.SelectAreaFragment
import app.selectstore.history.HistoryTabFragment

class TabPagerAdapter(fragment: Fragment, val tabTypes: ArrayList<String>) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        // An unknown type name throws IllegalStateException here, whereas the tab configurator
        // only skips it.
        return when (SelectRetailStoreFragment.TabType.fromType(tabTypes[position]) ?: throw IllegalStateException()) {
            SelectRetailStoreFragment.TabType.Delivery -> RetailStoreAddressSelectFragment()
            SelectRetailStoreFragment.TabType.Pickup -> PickupListFragment()
            SelectRetailStoreFragment.TabType.Area -> SelectAreaFragment()
            SelectRetailStoreFragment.TabType.History -> HistoryTabFragment()
        }
    }
    /**
     * An empty list yields no pages.
     */
    override fun getItemCount(): Int { return tabTypes.size }
}
