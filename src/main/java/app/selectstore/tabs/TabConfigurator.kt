/*
 * Labels each tab the mediator creates, using the fragment's tab-type name at the same position.
 * Delivery gets a title and a text-drawn scooter icon, pickup gets a title and a store drawable,
 * and area and history get only titles. The list must match the pager's list, because position
 * indexes it directly.
 */
package app.selectstore.tabs

import androidx.core.content.ContextCompat
import com.torlanix.R
import app.core.StringResources
import app.retailstore.address.RetailStoreAddressSelectFragment
import app.retailstore.pickuplist.PickupListFragment
import app.selectstore.area.SelectAreaFragment
import app.selectstore.history.HistoryTabFragment
import app.theme.createTextStateDrawable
import app.theme.dpToPx
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigurator(val fragment: SelectRetailStoreFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // An unrecognised type name returns early, which leaves that tab without text or icon.
        when (SelectRetailStoreFragment.TabType.fromType(fragment.tabTypes[position]) ?: return) {
            SelectRetailStoreFragment.TabType.Delivery -> {
                tab.text = fragment.getString(RetailStoreAddressSelectFragment.tabTitleRes)
                // The icon is built only while the fragment has a context. Its text size is 18dp
                // converted to pixels, and the pressed colour equals the normal one, so the icon
                // does not change on press.
                fragment.context?.let { tab.icon = createTextStateDrawable(context = it, normalStringId = StringResources.icon_delivery_scooter_frame,
                    textSize = dpToPx(18f, fragment.resources.displayMetrics).toFloat(), normalColor = ContextCompat.getColor(it, R.color.cms_color_black_40),
                    pressedColor = ContextCompat.getColor(it, R.color.cms_color_black_40)) }
            }
            SelectRetailStoreFragment.TabType.Pickup -> {
                tab.text = fragment.getString(PickupListFragment.pickupTabTextRes)
                fragment.context?.let { tab.icon = ContextCompat.getDrawable(it, R.drawable.ic_store) }
            }
            SelectRetailStoreFragment.TabType.Area -> { tab.text = fragment.getString(SelectAreaFragment.titleResId) }
            SelectRetailStoreFragment.TabType.History -> { tab.text = fragment.getString(HistoryTabFragment.titleResId) }
        }
    }
}
