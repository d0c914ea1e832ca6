package app.domain.api

import app.cms.config.AppConfig
import app.theme.applySchedulers
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/**
 * The cart's two reads, as raw JSON: the shop's cart, and the stored cart calculated again (with
 * the choices made on it: quantities, shipping, coupons, points).
 */
object ShoppingCartRequests {

    @JvmStatic
    fun fetchCartFromServer(baseUrl: String): Flowable<String> =
        TorlaNixApiClient.instance.webApiService.getShoppingCart(AppConfig.getShopId()).applySchedulers()

    @JvmStatic
    fun fetchCart(cartJson: String): Flowable<String> =
        TorlaNixApiClient.instance.webApiService.calculateShoppingCart(AppConfig.getShopId(), cartJson).applySchedulers()
}
