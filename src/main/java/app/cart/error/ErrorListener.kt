package app.cart.error

/**
 * Told when a cart request fails.
 */
interface ErrorListener {
    fun onError()
}
