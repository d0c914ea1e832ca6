package o3

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/** The cart has been loaded or calculated. */
fun interface ShoppingCartCallback {
    fun onShoppingCartLoaded(cart: ShoppingCartV4)
}
