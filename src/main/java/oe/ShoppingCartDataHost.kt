/*
 * Lets cart pages reach the activity's shared disposables, presenter and loader, and ask it to
 * load or recalculate the cart, with results and failures reported through the given callback and
 * error handler.
 */
package oe

import ff.ShoppingCartLoader
import ff.ShoppingCartPresenter
import o3.ShoppingCartCallback
import o3.ShoppingCartErrorHandler
import y3.DisposableBag

/** An activity that holds the cart's data layer for its pages. */
interface ShoppingCartDataHost {
    fun getDisposableBag(): DisposableBag
    fun getShoppingCartPresenter(): ShoppingCartPresenter
    fun getShoppingCartLoader(): ShoppingCartLoader
    fun disposeAll()
    fun calculateShoppingCart(callback: ShoppingCartCallback?, errorReporter: ShoppingCartErrorHandler)
    fun loadShoppingCart(callback: ShoppingCartCallback?, errorReporter: ShoppingCartErrorHandler)
}
