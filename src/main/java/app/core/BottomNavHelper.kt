package app.core

import android.app.Activity
import android.content.Context
import app.coupon.NavigationTab
import com.torlanix.views.NyBottomNavigationView

/**
 * Keeps the bottom navigation of the shown screen on the tab that the screen belongs to.
 */
object BottomNavHelper {

    /** Selects the tab last stored by the bottom navigation (home when none was stored). */
    @JvmStatic
    fun updateSelectedTab(activity: Activity?) {
        val navigationView = activity?.findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view) ?: return
        val selectedId = activity.getSharedPreferences("BOTTOM_NAVIGATION_PREFERENCE", Context.MODE_PRIVATE)
            .getInt("BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ID", ViewIds.navigation_home)
        navigationView.setSelectedItem(NavigationTab.values().firstOrNull { it.value == selectedId } ?: NavigationTab.HOME)
    }

    /** A screen opened from the shopping cart shows the cart tab; any other shows the stored tab. */
    @JvmStatic
    fun updateBottomNav(activity: Activity?, isFromShoppingCart: Boolean) {
        if (isFromShoppingCart) {
            activity?.findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
                ?.setSelectedItem(NavigationTab.SHOPPING_CART)
        } else {
            updateSelectedTab(activity)
        }
    }
}
