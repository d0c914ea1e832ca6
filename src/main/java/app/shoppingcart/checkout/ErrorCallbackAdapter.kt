/*
 * Adapts a no-argument lambda to ErrorListener, calling it on each onError.
 */
package app.shoppingcart.checkout

import app.cart.error.ErrorListener

class ErrorCallbackAdapter(
    val errorCallback: () -> Unit
) : ErrorListener {
    override fun onError() {
        errorCallback()
    }
}
