package app.shoppingcart.callback

/** The raw answer of a cart request. */
interface StringCallback {
    fun onResponse(response: String)
}
