package app.shoppingcart.salepage.click

import app.bridge.theme.CartResultListener
import app.cart.error.ErrorListener

/**
 * The cart screen's host as checkout sees it: it recalculates the cart and cancels what it has
 * pending.
 */
interface CheckoutDelegate {
    fun calculateCart(listener: CartResultListener, errorListener: ErrorListener)
    fun dispose()
}
