/*
 * Wraps the close MenuItem. Each property reads the item again on access, and the icon is looked
 * up by CloseMenuRes.iconResId inside the item's action view.
 */
package app.menu.item.close

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import app.menu.item.MenuItemHolder
import util.StringUtils

class CloseMenuItem(private val item: MenuItem) : MenuItemHolder {

    override val icon: View? get() = item.actionView.findViewById(CloseMenuRes.iconResId)

    override val menuItem: MenuItem get() = item

    override val actionProvider: ActionProvider? get() = StringUtils.getActionProvider(item)
}
