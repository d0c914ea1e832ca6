package app.shoppingcart.salepage.click

import app.bridge.theme.CartResultListener
import app.cart.error.ErrorListener
import app.shoppingcart.buyextra.BuyExtraPresenterImpl
import app.shoppingcart.buyextra.BuyExtraThresholdPresenter

/**
 * The cart screen's host as the cart and checkout see it: it recalculates the cart, holds the
 * buy-extra lists and cancels what it has pending.
 */
interface CheckoutDelegate {
    fun calculateCart(listener: CartResultListener, errorListener: ErrorListener)
    fun dispose()

    /** Calculates the cart again for checkout; a failure leaves the screen as it is. */
    fun reloadCart(listener: CartResultListener)

    /** The buy-extra list under the cart, and the one shown while a threshold is not reached. */
    fun getBuyExtraPresenter(): BuyExtraPresenterImpl?

    fun getThresholdBuyExtraPresenter(): BuyExtraThresholdPresenter?

    /** The cart page left the screen. */
    fun onCartPageStop()
}
