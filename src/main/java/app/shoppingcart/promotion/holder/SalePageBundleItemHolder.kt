/*
 * Binds a SalePageCartItem into the embedded SalePageItemView, passing it the adapter listener and
 * the constant 25. The cast in bind throws ClassCastException for any other CartItemSource, so
 * this holder must only be paired with that item type.
 */
package app.shoppingcart.promotion.holder

import android.view.View
import app.bridge.theme.CartItemSource
import com.torlanix.R
import app.cart.promotion.ShoppingCartAdapter
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder
import app.cart.salepage.SalePageCartItem
import com.torlanix.module.shoppingcart.ui.SalePageItemView

internal class SalePageBundleItemHolder(
    itemView: View,
    internal val mListener: ShoppingCartAdapter.ShoppingCartAdapterListener,
) : BaseShoppingCartViewHolder<CartItemSource>(itemView) {

    private val salePageItemView = itemView.findViewById<SalePageItemView>(R.id.shoppingcart_salepage_item_view)

    override fun bind(item: CartItemSource) {
        val salePageItem = item as SalePageCartItem
        salePageItemView.bind(salePageItem, mListener, 25)
    }
}
