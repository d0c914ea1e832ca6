package app.core.shopping.cart.host

/** The activity that hosts the checkout's pages: it can take the member back to the cart. */
interface CheckoutHost {
    fun backToShoppingCart()
}
