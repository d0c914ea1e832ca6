/*
 * Hands the resulting ShoppingCartV4 to its caller through onResult.
 */
package app.bridge.theme

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

interface CartResultListener {

    fun onResult(cart: ShoppingCartV4)
}
