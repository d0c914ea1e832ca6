package checkout

import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.payment.PaymentType
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import org.json.JSONObject

/**
 * Hands a pay sheet's result to the pay page (its `onPaymentResult`, with the pay type, the
 * order the page gave and the sheet's data); without data nothing is paid and the page stays.
 */
class PaymentResultTask(
    private val fragment: TaiwanPayReadyFragment,
    private val paymentData: PaymentData?,
    private val paymentType: PaymentType?,
) : Runnable {
    override fun run() {
        val data = paymentData?.toJson()
        if (data == null) {
            fragment.hideBlur()
            return
        }
        val order = JSONObject.quote(fragment.viewModel.orderData.orderString)
        fragment.getWebView()?.evaluateJavascript(
            "onPaymentResult(${JSONObject.quote(paymentType.toString())}, $order, $data)", null
        )
    }
}
