package o3

import k4.ErrorLogger

/** A cart request failed; code names the request. */
fun interface ShoppingCartErrorHandler {
    fun handleError(source: ErrorLogger.Source, code: String, e: Throwable)
}
