/*
 * Ties each bottom navigation tab to the view id held in its value.
 */
package app.coupon

import app.core.ViewIds

enum class NavigationTab(val value: Int) {
    HOME(ViewIds.navigation_home),
    TRACE(ViewIds.navigation_trace),
    SHOPPING_CART(ViewIds.navigation_shoppingcart),
    SEARCH(ViewIds.navigation_search),
    MEMBER_ZONE(ViewIds.navigation_brivanor),
}
