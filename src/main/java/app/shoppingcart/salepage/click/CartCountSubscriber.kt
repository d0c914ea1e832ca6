package app.shoppingcart.salepage.click

import app.rx.ErrorLoggingSubscriber
import app.shoppingcart.callback.CartCountListener
import com.google.gson.JsonParser

/**
 * Reads the cart's item count (the answer's Data) and hands it on.
 */
class CartCountSubscriber(
    private val fragment: ShoppingCartBaseFragment,
    private val listener: CartCountListener,
) : ErrorLoggingSubscriber<String>() {

    override fun onNext(response: String) {
        val data = JsonParser.parseString(response).asJsonObject.get("Data")
        if (fragment.isAdded && data != null && !data.isJsonNull) {
            listener.onCount(data.asLong)
        }
    }
}
