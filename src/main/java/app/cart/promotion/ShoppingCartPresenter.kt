package app.cart.promotion

import android.os.Bundle
import app.bridge.theme.CartInfo
import app.bridge.theme.CartItemSource
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Presenter contract of the shopping cart screen.
 */
internal interface ShoppingCartPresenter {
    /**
     * Rows the adapter shows; setItemAt and clearItems change this list in place.
     */
    fun getItems(): ArrayList<CartItemSource>
    /** Load shopping cart. */
    fun loadCart()
    fun restoreState(savedInstanceState: Bundle?)
    /**
     * parentPosition is the row index of the group that holds the cartInfo item.
     */
    fun removeItemAt(cartInfo: CartInfo, parentPosition: Int)
    fun setItemAt(position: Int, item: CartItemSource)
    fun addSalePageGroup(cartInfo: CartInfo, action: Int)
    fun updateItemAt(cartInfo: CartInfo, parentPosition: Int)
    /**
     * Count the number of items of specific cart item status.
     *
     * @param statusTypes CartItemStatus types
     * @return Number of items
     */
    fun countItems(vararg statusTypes: Int): Int
    fun refresh()
    fun clearItems()
    fun onDestroy()
    fun selectCyteRo(couponId: Long, selectedPrice: Int)
    fun applyCyteRo()
    fun clearCyteRo()
    fun onCheckout()
    fun onResume()
    fun onPause()
    fun selectItem(index: Int)
    fun removeGroup(cartInfo: CartInfo)
    fun expandGroup(cartInfo: CartInfo)

    /**
     * Reads from the given cart, not from the cart the presenter currently holds.
     */
    fun hasOverseaItems(shoppingCart: ShoppingCartV4?): Boolean

    fun addGroup(cartInfo: CartInfo)
}
