package com.torlanix.module.shoppingcart.payment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.widget.Toast
import checkout.PayCallback
import com.torlanix.R
import org.json.JSONException
import org.json.JSONObject
import tech.cherri.tpdirect.api.TPDEasyWallet
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import java.math.BigDecimal

/** Makes the flow of a pay way; [payProcessData] is the pay page's data for a pay app. */
class PaymentFlowFactory(private val context: Context, private val payProcessData: String = "") {
    fun create(type: PaymentType): PaymentFlow = when (type) {
        PaymentType.EasyWallet -> EasyWalletFlow(context, payProcessData)
        else -> GooglePayFlow(context)
    }
}

/** Google Pay: asks its sheet for the amount; the result comes back as the activity's result. */
class GooglePayFlow(private val context: Context) : PaymentFlow {
    override fun getPaymentType() = PaymentType.GooglePay

    override fun requestPayment(currency: String, totalPrice: BigDecimal) {
        val intent = Intent(ACTION_PAY).putExtra("currency", currency).putExtra("totalPrice", totalPrice.toPlainString())
        try {
            (context as Activity).startActivityForResult(intent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.shoppingcart_google_pay_not_available, Toast.LENGTH_LONG).show()
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: PaymentResultListener) {
        if (requestCode != REQUEST_CODE) return
        if (resultCode != Activity.RESULT_OK) listener.onError("Google Pay: no payment ($resultCode)")
    }

    companion object {
        const val ACTION_PAY = "com.google.android.gms.wallet.ACTION_PAY"
        const val REQUEST_CODE = 991
    }
}

/** Easy Wallet: TapPay hands the page's payment url to the wallet app. */
class EasyWalletFlow(private val context: Context, private val payProcessData: String) : PaymentWebFlow {
    override fun getPaymentType() = PaymentType.EasyWallet

    override fun startPayment(callback: PayCallback) {
        try {
            TPDEasyWallet.redirectWithUrl(context, JSONObject(payProcessData).optString("PaymentUrl"))
        } catch (e: TPDEasyWalletException) {
            callback.onFailure(e.message)
        } catch (e: JSONException) {
            callback.onFailure(e.message)
        }
    }

    /** The wallet app returns to the shop's pay result page, which the web view loads. */
    override fun handleUrl(url: String): app.web.UrlHandler? = null
}
