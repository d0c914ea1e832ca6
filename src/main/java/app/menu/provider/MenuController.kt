/*
 * Inflates the reload, share and close menus into one Menu and casts each holder's action provider
 * to its concrete type. It points all three providers at the same MenuActionAdapter. Construction
 * leaves reload and close visible and share hidden, and setVisibility toggles the three items
 * afterwards.
 */
package app.menu.provider

import android.app.Activity
import android.view.Menu
import app.menu.item.MenuAction
import app.menu.item.MenuItemFactory
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider

/**
 * A wrapper class for working with menu widgets, e.g. [reloadProvider], [closeProvider].
 */
class MenuController(activity: Activity, menu: Menu, listener: MenuActionAdapter) {

    private val reloadHolder = MenuItemFactory.create(activity, menu, MenuAction.Reload)

    private val shareHolder = MenuItemFactory.create(activity, menu, MenuAction.Share)

    private val closeHolder = MenuItemFactory.create(activity, menu, MenuAction.Close)

    /**
     * Each cast throws if the item carries a provider of another type or none.
     */
    val shareProvider = shareHolder.actionProvider as ShareActionProvider

    val reloadProvider = reloadHolder.actionProvider as ReloadActionProvider

    val closeProvider = closeHolder.actionProvider as CloseActionProvider

    /**
     * The init block runs after every property initializer above, so the holders and cast
     * providers already exist when the listener is attached.
     */
    init {
        shareProvider.clickListener = listener
        reloadProvider.listener = listener
        closeProvider.listener = listener

        setVisibility(
                reload = true,
                share = false,
                close = true
        )
    }

    fun setVisibility(reload: Boolean, share: Boolean, close: Boolean) {
        reloadHolder.menuItem.isVisible = reload
        shareHolder.menuItem.isVisible = share
        closeHolder.menuItem.isVisible = close
    }
}
