/*
 * Fetches the cart from the shop's base URL through an Rx stream that is registered in the
 * caller's DisposableBag, so disposing the bag stops it. Each body is saved raw as the cart note
 * and then parsed into ShoppingCartV4 for the optional callback. Failures go to the error reporter
 * under code "102".
 */
package o3

import app.cms.config.AppConfig
import app.core.ShopApp
import app.domain.api.ShoppingCartRequests
import app.rx.ErrorLoggingSubscriber
import com.google.gson.JsonParser
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import json.JsonHelper
import k4.ErrorLogger
import oe.ShoppingCartDataHost
import y3.DisposableBag

/**
 * Loads the shop's cart, stores its JSON as the cart the pages work on, and hands it on parsed.
 */
class CartRequester {

    fun loadShoppingCart(host: ShoppingCartDataHost, disposables: DisposableBag, callback: ShoppingCartCallback?, errorReporter: ShoppingCartErrorHandler) {
        disposables.add(
            ShoppingCartRequests.fetchCartFromServer(AppConfig.instance.getBaseUrl())
                .subscribeWith(object : ErrorLoggingSubscriber<String>() {
                    override fun onNext(body: String) {
                        // The raw body is stored before it is parsed and before the callback runs.
                        ShopApp.instance.cartApi.setNote(body)
                        // The body is parsed to a JSON tree and then mapped with the shared Gson.
                        // With a null callback, the safe call skips the whole argument, so no
                        // parsing happens.
                        callback?.onShoppingCartLoaded(JsonHelper.gson.fromJson(JsonParser.parseString(body), ShoppingCartV4::class.java))
                    }

                    override fun onError(e: Throwable) {
                        // "102" names this cart request to the error handler.
                        errorReporter.handleError(ErrorLogger.Source.ApiServer, "102", e)
                    }
                }))
    }
}
