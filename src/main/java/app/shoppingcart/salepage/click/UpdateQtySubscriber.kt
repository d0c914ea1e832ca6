/*
 * Passes the return code of a quantity change to the callback while the fragment is attached, and
 * reports a failed request as onFailure.
 */
package app.shoppingcart.salepage.click

import app.cart.promotion.CheckSalePageFragment
import app.rx.ErrorLoggingSubscriber
import app.shoppingcart.callback.ApiCallback
import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The answer of changing an item's quantity.
 */
class UpdateQtySubscriber(
    private val fragment: CheckSalePageFragment,
    private val callback: ApiCallback,
) : ErrorLoggingSubscriber<ReturnCode>() {

    override fun onNext(returnCode: ReturnCode) {
        // A code that arrives after the fragment has left is dropped.
        if (fragment.isAdded) {
            callback.onReturnCode(returnCode)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Unlike onNext, a failure is reported even when the fragment is detached.
        callback.onFailure()
    }
}
