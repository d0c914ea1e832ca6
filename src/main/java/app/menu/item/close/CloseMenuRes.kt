/*
 * Holds the close menu and icon ids used by MenuItemFactory and CloseMenuItem.
 */
package app.menu.item.close

import com.torlanix.R

object CloseMenuRes {

    val menuResId = R.menu.close_menu

    val iconResId = R.id.action_view_close_icon
}
