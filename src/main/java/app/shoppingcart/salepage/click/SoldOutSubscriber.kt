package app.shoppingcart.salepage.click

import app.cart.promotion.CheckSalePageFragment
import app.display.CallbackHost
import app.rx.ErrorLoggingSubscriber
import com.google.gson.JsonParser

/**
 * Keeps the cart badge up to date while sold-out items are taken out, and goes on once all are.
 */
class SoldOutSubscriber(
    private val fragment: CheckSalePageFragment,
    private val callback: CallbackHost.SuccessCallback,
) : ErrorLoggingSubscriber<String>() {

    override fun onNext(countResponse: String) {
        val data = JsonParser.parseString(countResponse).asJsonObject.get("Data")
        if (data != null && !data.isJsonNull) {
            CallbackHost.liveData.postValue(data.asInt)
        }
    }

    override fun onComplete() {
        callback.onSuccess()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        fragment.hideProgress()
    }
}
