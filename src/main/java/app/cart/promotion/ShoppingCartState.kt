package app.cart.promotion

import app.bridge.theme.CartItemSource
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Holds the state of the shopping cart.
 */
class ShoppingCartState {
    /**
     * Null until a cart has loaded.
     */
    var shoppingCart: ShoppingCartV4? = null
    /**
     * Rows built from shoppingCart; keep the two in step when either changes.
     */
    var items: ArrayList<CartItemSource> = ArrayList()
}
