package session

import app.cart.CartModuleImpl

/**
 * The checkout session: the delivery and payment the cart holds for the order being placed.
 */
object SessionManager {
    /** Ends the session once the order is placed: the cart drops its delivery and pay choices. */
    @JvmStatic
    fun clearSession(onCleared: Runnable?) {
        CartModuleImpl.getInstance().result.clearCart()
        onCleared?.run()
    }
}
