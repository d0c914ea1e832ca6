/*
 * Wraps the reload MenuItem. Each property reads the item again on access, and the icon is looked
 * up by ReloadMenuRes.iconResId inside the item's action view.
 */
package app.menu.item.reload

import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import app.menu.item.MenuItemHolder
import util.StringUtils

class ReloadMenuItem(private val item: MenuItem) : MenuItemHolder {

    override val icon: View? get() = item.actionView.findViewById(ReloadMenuRes.iconResId)

    override val menuItem: MenuItem get() = item

    override val actionProvider: ActionProvider? get() = StringUtils.getActionProvider(item)
}
