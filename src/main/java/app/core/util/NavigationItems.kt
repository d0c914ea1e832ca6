package app.core.util

import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.coupon.NavigationTab
import com.torlanix.views.NyBottomNavigationView

/**
 * The icon of a tab's item in the bottom navigation; its selected state marks the chosen tab.
 */
fun findItemView(navigationView: NyBottomNavigationView, tab: NavigationTab): TextView =
    navigationView.findViewById<View>(tab.value).findViewById(ViewIds.bottom_navigation_view_item_icon)
