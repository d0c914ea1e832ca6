package app.shoppingcart.salepage.click

import app.cart.promotion.CheckSalePageFragment
import app.rx.ErrorLoggingSubscriber
import app.shoppingcart.callback.StringCallback

/**
 * The answer of taking an item out of the cart; a failure only stops the progress.
 */
class DeleteItemSubscriber(
    private val fragment: CheckSalePageFragment,
    private val callback: StringCallback,
) : ErrorLoggingSubscriber<String>() {

    override fun onNext(response: String) {
        callback.onResponse(response)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.hideProgress()
    }
}
