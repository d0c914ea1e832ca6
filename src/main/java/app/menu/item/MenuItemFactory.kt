/*
 * Turns a MenuAction into a MenuItemHolder by inflating that action's menu resource into the given
 * Menu, then finding the item by id and wrapping it. The share menus use resource ids imported
 * straight from R, while Reload and Close read theirs from ReloadMenuRes and CloseMenuRes.
 */
package app.menu.item

import android.app.Activity
import android.view.Menu
import app.menu.item.close.CloseMenuItem
import app.menu.item.close.CloseMenuRes
import app.menu.item.reload.ReloadMenuItem
import app.menu.item.reload.ReloadMenuRes
import com.torlanix.R
import com.torlanix.R.menu.product_share_menu as PRODUCT_SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ProductShareMenuItem
import com.torlanix.R.menu.share_menu as SHARE_MENU_RES_ID
import com.torlanix.base.menu.searchview.ShareMenuItem

object MenuItemFactory {

    @JvmStatic
    fun create(activity: Activity, menu: Menu, menuItem: MenuAction): MenuItemHolder {
        // The when covers every MenuAction value, so it needs no else branch, and adding an action
        // forces a new branch here. In each branch, inflate must run before findItem so the item's
        // id exists in the menu.
        return when(menuItem) {
            MenuAction.ProductShare -> {
                activity.menuInflater.inflate(PRODUCT_SHARE_MENU_RES_ID, menu)
                ProductShareMenuItem(menu.findItem(R.id.action_navi_product_share))
            }
            MenuAction.Share -> {
                activity.menuInflater.inflate(SHARE_MENU_RES_ID, menu)
                ShareMenuItem(menu.findItem(R.id.action_navi_share))
            }
            MenuAction.Reload -> {
                activity.menuInflater.inflate(ReloadMenuRes.menuResId, menu)
                ReloadMenuItem(menu.findItem(R.id.action_navi_reload))
            }
            MenuAction.Close -> {
                activity.menuInflater.inflate(CloseMenuRes.menuResId, menu)
                CloseMenuItem(menu.findItem(R.id.action_navi_close))
            }
        }
    }
}
