/*
 * Adapts a lambda to CartResultListener, passing each cart result straight through to it.
 */
package app.shoppingcart.checkout

import app.bridge.theme.CartResultListener
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class ShoppingCartCallbackAdapter(
    val callback: (ShoppingCartV4) -> Unit
) : CartResultListener {
    override fun onResult(shoppingCartV4: ShoppingCartV4) {
        callback(shoppingCartV4)
    }
}
