package je

import app.bridge.theme.CartApi
import app.core.ShopApp
import o3.CartRequester

/**
 * The services the cart pages look up: the stored cart (the cart module's CartApi) and its loader.
 */
class AppServiceContainer {

    val cartDataManager: CartApi
        get() = ShopApp.instance.cartApi

    val cartRequester = CartRequester()
}
