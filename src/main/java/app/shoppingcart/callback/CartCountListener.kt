package app.shoppingcart.callback

/** The number of items in the cart, once the shop has told it. */
fun interface CartCountListener {
    fun onCount(count: Long)
}
