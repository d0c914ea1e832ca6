/*
 * Base activity that owns the shopping cart data layer for its subclasses: it fetches services in
 * onCreate, builds the presenter and loader around one shared executor, and serves cart loads and
 * recalculations. Every request subscription goes into one disposable bag, which the executor also
 * receives and which is cleared on stop or through disposeAll. Recalculation posts the stored
 * token, hands the raw response to setNote, parses it into a ShoppingCartV4 and passes the result
 * to the optional callback.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle

import com.google.gson.JsonParser
import app.retail.status.BaseActivity as NyActionBarActivity
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

import ff.CartActionCallbacks
import ff.CartDataExecutor
import ff.ShoppingCartLoader
import ff.ShoppingCartPresenter

import je.AppServiceLocator

import k4.ErrorLogger

import json.JsonHelper

import checkout.WebCheckoutHost

import o2.ShopConfig

import app.bridge.theme.CartApi as CartDataManager
import o3.CartRequester
import o3.ShoppingCartCallback
import o3.ShoppingCartErrorHandler

import oe.ShoppingCartDataHost

import app.domain.api.ShoppingCartRequests

import y3.DisposableBag
import app.rx.ErrorLoggingSubscriber

/**
 * 只負責購物車會用到的資料層，Activity 使用資料的所有方法都應在這個 Activity 裡完成；Presenter、Loader 在這裡產生。
 * 除此之外，Activity 本身應該只負責 UI 層的行為。
 */
abstract class AbsShoppingCartDataActivity: NyActionBarActivity(),
    ShoppingCartDataHost,
    WebCheckoutHost {
    /**
     * Shared by calculateShoppingCart, the requester, the executor and getDisposableBag callers,
     * so clearing it drops all of their pending subscriptions.
     */
    private val disposables = DisposableBag()
    private lateinit var cartPresenter: ShoppingCartPresenter
    private lateinit var cartLoader: ShoppingCartLoader
    private lateinit var cartDataStore: CartDataManager
    private lateinit var cartRequester: CartRequester

    override fun getDisposableBag(): DisposableBag = disposables

    override fun getShoppingCartPresenter(): ShoppingCartPresenter = cartPresenter

    override fun getShoppingCartLoader(): ShoppingCartLoader = cartLoader

    override fun disposeAll(): Unit = disposables.clear()

    /**
     * Posts the stored cart JSON to be calculated again. API errors are reported as ApiServer with
     * code "103".
     */
    override fun calculateShoppingCart(callback: ShoppingCartCallback?, errorReporter: ShoppingCartErrorHandler): Unit = with(cartDataStore) {
        val cart = token
        disposables.add(
            ShoppingCartRequests.fetchCart(cart)
                .subscribeWith(object : ErrorLoggingSubscriber<String>() {
                    override fun onNext(body: String) {
                        // setNote receives the raw body before parsing, so it is called even if
                        // parsing then throws.
                        setNote(body)

                        // The body is first parsed into a JSON tree, and Gson then maps that tree
                        // onto ShoppingCartV4.
                        val result =
                            JsonHelper.gson.fromJson(JsonParser.parseString(body), ShoppingCartV4::class.java)
                        callback?.onShoppingCartLoaded(result)
                    }

                    override fun onError(e: Throwable) {
                        val errorType = ErrorLogger.Source.ApiServer
                        errorReporter.handleError(errorType, "103", e)
                    }
                }))
    }

    override fun loadShoppingCart(callback: ShoppingCartCallback?, errorReporter: ShoppingCartErrorHandler) {
        // Loading is delegated to the requester, which receives this host and the shared bag for
        // its subscription.
        cartRequester.loadShoppingCart(this, disposables, callback, errorReporter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The data store and requester are assigned before super.onCreate, so
        // calculateShoppingCart and loadShoppingCart work if called during it. The presenter and
        // loader are assigned afterwards, so their getters throw until onCreate returns.
        val serviceContainer = AppServiceLocator.getServices()
        cartDataStore = serviceContainer.cartDataManager
        cartRequester = serviceContainer.cartRequester

        super.onCreate(savedInstanceState)

        val shopId = ShopConfig.getShopId()
        // The presenter and loader share one executor bound to the shared bag and the current shop
        // id, but each gets its own CartActionCallbacks.
        val cartDataExecutor = CartDataExecutor(disposables, shopId)
        cartPresenter = ShoppingCartPresenter(
            this,
            cartDataExecutor,
            CartActionCallbacks()
        )
        cartLoader = ShoppingCartLoader(
            this,
            cartDataExecutor,
            CartActionCallbacks()
        )
    }

    override fun onStop() {
        // Pending cart requests are dropped whenever the activity stops, not only when it is
        // destroyed.
        disposables.clear()

        super.onStop()
    }

}
