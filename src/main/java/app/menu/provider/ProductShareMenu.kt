/*
 * Inflates the product share menu, installs a new ProductPageShareActionProvider on its item, and
 * hands the ShareListener to that provider.
 */
package app.menu.provider

import android.app.Activity
import android.view.Menu
import androidx.core.view.MenuItemCompat
import app.menu.item.MenuAction
import app.menu.item.MenuItemFactory
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider

/**
 * A wrapper class for working with [ProductPageShareActionProvider].
 */
class ProductShareMenu(activity: Activity, menu: Menu, listener: ShareListener) : ShareMarker {

    private val menuItemHolder = MenuItemFactory.create(activity, menu, MenuAction.ProductShare)

    @JvmField val shareActionProvider = lazy { menuItemHolder.actionProvider as ProductPageShareActionProvider }

    private val iconLazy = lazy { menuItemHolder.icon }

    init {
        // This call comes before shareActionProvider.value is first read, so the lazy cast sees
        // this new provider instead of whatever inflation attached.
        MenuItemCompat.setActionProvider(menuItemHolder.menuItem, ProductPageShareActionProvider(activity))
        shareActionProvider.value.listener = listener
    }
}
