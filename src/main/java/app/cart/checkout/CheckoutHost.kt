package app.cart.checkout

/**
 * An activity that hosts a web checkout step and can return the user to the cart.
 */
interface CheckoutHost {
    /** Leaves the checkout step and shows the cart again, reloaded. */
    fun backToShoppingCart()
}
