/*
 * Binds a SalePageCartItemLite into the shared SalePageItemView layout, passing the adapter
 * listener and the constant 27, where the bundle holder passes 25 with a SalePageCartItem. The
 * cast in bind fails with ClassCastException for any other item type.
 */
package app.shoppingcart.promotion.holder

import android.view.View
import app.bridge.theme.CartItemSource
import com.torlanix.R
import app.cart.promotion.ShoppingCartAdapter
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder
import app.cart.salepage.SalePageCartItemLite
import com.torlanix.module.shoppingcart.ui.SalePageItemView

internal class SalePageItemHolder(
    itemView: View,
    internal val listener: ShoppingCartAdapter.ShoppingCartAdapterListener,
) : BaseShoppingCartViewHolder<CartItemSource>(itemView) {

    private val salePageItemView: SalePageItemView = itemView
        .findViewById(R.id.shoppingcart_salepage_item_view)

    override fun bind(item: CartItemSource) {
        val salePageItem = item as SalePageCartItemLite
        salePageItemView.bind(salePageItem, listener, 27)
    }
}
