package jsbridge

/** What the pay page's JavaScript calls on the app (as the "android" object). */
interface PaymentJavascriptInterface {
    /** The user chose a pay app's button; the page hands over its pay process data. */
    fun onClickPaymentButton(payProcessDataStr: String, paymentType: String)

    /** The finish page names the order just placed. */
    fun sendPurchaseEvent(transactionId: String)
}
