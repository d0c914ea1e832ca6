/*
 * Holds the reload menu and icon ids used by MenuItemFactory and ReloadMenuItem.
 */
package app.menu.item.reload

import com.torlanix.R

object ReloadMenuRes {

    val menuResId = R.menu.reload_menu

    val iconResId = R.id.action_view_reload_icon
}
