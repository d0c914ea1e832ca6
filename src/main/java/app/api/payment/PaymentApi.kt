// Stand-in for the pay process call: the payment step is a payment service that is not rebuilt
// here. It never reports a payment as made: every request answers a system failure unless a test
// sets the answer itself.
package app.api.payment

import app.api.ApiReturnCode
import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.Flowable

object PaymentApi {

    /** The answer requestPayProcess gives; only a test sets another. */
    @JvmStatic
    var answer: String = ApiReturnCode.Failure_SystemError.name

    @JvmStatic
    fun requestPayProcess(token: String): Flowable<ReturnCode> =
        Flowable.just(ReturnCode().apply { ReturnCode = answer })
}
