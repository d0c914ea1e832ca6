/*
 * Declares the checkout actions a screen triggers: shipping, delivery and pay type picks, payment,
 * refresh and disposal.
 */
package app.shoppingcart.checkout

import app.shoppingcart.salepage.click.CheckoutDelegate

interface CheckoutPresenter {

    fun selectShippingType(index: Int)
    fun startPayment()
    fun dispose()
    fun selectDeliveryType(index: Int)
    fun showShoppingCart()
    fun selectPayType(index: Int)
    fun setDelegate(delegate: CheckoutDelegate)
    fun resetSelection()
    fun refresh()

}
