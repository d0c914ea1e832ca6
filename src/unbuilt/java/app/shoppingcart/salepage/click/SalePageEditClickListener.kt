/*
 * Forwards a click to onEditClick on the listener SalePageItemView.getListener returns for view,
 * passing the bound cart item.
 */
package app.shoppingcart.salepage.click

import android.view.View

import app.bridge.theme.CartInfo
import com.torlanix.module.shoppingcart.ui.SalePageItemView

internal class SalePageEditClickListener(
    val view: SalePageItemView,
    val item: CartInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SalePageItemView.getListener(view).onEditClick(item)
    }
}
