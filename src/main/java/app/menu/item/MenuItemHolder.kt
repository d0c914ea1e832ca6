/*
 * Wraps one inflated MenuItem, exposing its action-view icon and provider.
 */
package app.menu.item

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider

interface MenuItemHolder {

    val icon: View?

    val menuItem: MenuItem

    val actionProvider: ActionProvider?
}
