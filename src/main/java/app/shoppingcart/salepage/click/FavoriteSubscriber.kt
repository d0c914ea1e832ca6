package app.shoppingcart.salepage.click

import app.cart.promotion.CheckSalePageFragment
import app.display.CallbackHost
import app.rx.ErrorLoggingSubscriber

/**
 * The end of moving an item to the favorites; a failure only stops the progress.
 */
class FavoriteSubscriber(
    private val fragment: CheckSalePageFragment,
    private val callback: CallbackHost.SuccessCallback,
) : ErrorLoggingSubscriber<String>() {

    override fun onNext(response: String) {
        callback.onSuccess()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.hideProgress()
    }
}
