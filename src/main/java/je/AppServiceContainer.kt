package je

import app.bridge.theme.CartApi
import app.core.ShopApp
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.CyteRoService
import o3.CartRequester

/**
 * The services the cart pages look up: the stored cart (the cart module's CartApi) and its loader.
 */
class AppServiceContainer {

    val cartDataManager: CartApi
        get() = ShopApp.instance.cartApi

    val cartRequester = CartRequester()

    /** The e-coupon calls (the cart's coupon chooser takes a keyed-in code through it). */
    val apiService: CyteRoService
        get() = TorlaNixApiClient.instance.cyteRoService
}
