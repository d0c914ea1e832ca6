/*
 * Runs the Taiwan pay-ready web checkout on top of PayReadyFragment, supplying its own web client,
 * pay URL path and back handling. processPayment parses the order string and stores either a
 * Google Pay flow (asked to request the cart total) or an EasyWallet flow (started directly) in
 * payFlow. Google Pay results return through onActivityResult, which passes them to payFlow and
 * then posts a PaymentResultTask or shows an error dialog. Page navigations go through
 * CheckoutUrlRouter, which can hand URLs to payFlow when it is a PaymentWebFlow.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.gms.wallet.PaymentData
import com.torlanix.base.views.dialog.AlertDialogFragment

import dialogactions.DialogCancelListener

import googlepay.GooglePayUnavailableListener

import com.torlanix.R


import dialog.DialogHelper

import navigation.BackToHomeListener

import com.torlanix.module.shoppingcart.payment.PaymentFlow
import com.torlanix.module.shoppingcart.payment.PaymentFlowFactory
import com.torlanix.module.shoppingcart.payment.PaymentResultListener
import com.torlanix.module.shoppingcart.payment.PaymentType
import com.torlanix.module.shoppingcart.payment.PaymentWebFlow

import checkout.CheckoutUrlRouter
import checkout.CheckoutViewModel
import checkout.PayCallback
import checkout.PaymentResultTask

import org.json.JSONException
import org.json.JSONObject

import config.LocaleConfig

import app.util.Logger

import tech.cherri.tpdirect.exception.TPDEasyWalletException

import java.math.BigDecimal

class TaiwanPayReadyFragment : PayReadyFragment() {

    /**
     * Created on first access and kept for the fragment's life; processPayment writes the raw
     * order string into its order data.
     */
    val viewModel: CheckoutViewModel by lazy { CheckoutViewModel(0) }

    /**
     * Stays null until processPayment picks a supported type, so activity results and routed URLs
     * arriving earlier reach no flow.
     */
    var payFlow: PaymentFlow? = null

    override fun createWebViewClient(): WebViewClient {
        return PayWebViewClient()
    }

    /**
     * Returns true to consume the back press. Only a URL containing "/Pay/Finish" (case-sensitive)
     * without "/choose" gets the dialog: ".../Pay/Finish" shows it, while ".../Choose/Pay/Finish"
     * falls through to the parent handling.
     */
    override fun handleBack(): Boolean {
        webView?.url?.also {
            if (it.contains("/Pay/Finish")) {
                val queryLowerCase = it.lowercase()
                val isPassPayFinish = queryLowerCase.contains("/choose") && queryLowerCase.contains("/pay/finish")
                if (!isPassPayFinish) {
                    // Throws if the fragment is no longer attached to an activity.
                    val fragmentActivity = activity!!
                    val message = fragmentActivity.getString(R.string.PayReady_msg)
                    val positiveButton = fragmentActivity.getString(R.string.PayReady_backToHome)
                    val negativeButton = fragmentActivity.getString(R.string.cancel)
                    val dialogFragment = AlertDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("title", null)
                    bundle.putString("message", message)
                    // Not cancelable, so the user has to choose going home or cancelling.
                    bundle.putBoolean("cancelable", false)
                    bundle.putString("positiveButtonText", positiveButton)
                    bundle.putString("negativeButtonText", negativeButton)
                    dialogFragment.arguments = bundle
                    dialogFragment.positiveListener = BackToHomeListener(this, 1)
                    dialogFragment.negativeListener = DialogCancelListener(0)
                    dialogFragment.show(
                        fragmentActivity.supportFragmentManager,
                        "com.torlanix.dialogs.alertDialog"
                    )
                    return true
                }
            }
        }
        return super.handleBack()
    }

    override fun getPayUrlPath(): String {
        return "/Pay?k="
    }

    /**
     * Throws JSONException when a Google Pay order string is not JSON or lacks ShoppingCartV2 or
     * TotalPayment; other payment type strings do nothing.
     */
    @Throws(JSONException::class, TPDEasyWalletException::class)
    override fun processPayment(payProcessDataStr: String, paymentType: String) {
        viewModel.orderData.orderString = payProcessDataStr

        if (paymentType == PaymentType.GooglePay.toString()) {
            payFlow = PaymentFlowFactory(requireContext())
                .create(PaymentType.GooglePay)

            val shoppingCartV2 = JSONObject(payProcessDataStr)
                .getJSONObject("ShoppingCartV2")
            // Going through the double's string keeps its short decimal form: 123.4 becomes
            // BigDecimal "123.4" rather than the binary expansion of the double.
            val totalPayment = shoppingCartV2.getDouble("TotalPayment").toString()
            val totalPrice = BigDecimal(totalPayment)
            payFlow?.requestPayment(LocaleConfig(requireContext()).getConfig(), totalPrice)
        } else if (paymentType == PaymentType.EasyWallet.toString() && payProcessDataStr.isNotEmpty()) {
            // With no context, payFlow becomes null and the startPayment call below is skipped.
            payFlow = context?.let {
                PaymentFlowFactory(
                    it, payProcessDataStr
                ).create(PaymentType.EasyWallet)
            }
            payFlow?.startPayment(PayCallback(this@TaiwanPayReadyFragment))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If no flow was created, the result goes no further than the parent class.
        payFlow?.handleActivityResult(requestCode, resultCode, data, object : PaymentResultListener {
            override fun onError(msg: String) {
                Logger.getInstance().log(msg)
                showError()
            }

            override fun onPaymentData(paymentData: PaymentData?) {
                showBlur()
                // The type is read from payFlow when the callback runs, and is null if payFlow has
                // been cleared by then.
                val paymentType = payFlow?.getPaymentType()
                activity?.runOnUiThread(
                    PaymentResultTask(this@TaiwanPayReadyFragment, paymentData, paymentType)
                )
            }
        })
    }

    inner class PayWebViewClient : WebViewClientImpl() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Removes the blur that onPaymentData shows while the next page loads.
            hideBlur()
        }

        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            // Each page start passes its URL to handlePageUrl before the page finishes loading.
            handlePageUrl(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The lambda lets the router forward the URL to the current flow, but only when that
            // flow handles web URLs.
            val router = CheckoutUrlRouter().route(mListener, url) {
                (payFlow as? PaymentWebFlow)?.handleUrl(url)
            }
            if (router != null) {
                try {
                    // Any exception from opening the route falls through to the default WebView
                    // handling instead of consuming the URL.
                    router.open(
                        activity,
                        this@TaiwanPayReadyFragment,
                        view,
                        url,
                    )
                    return true
                } catch (ex: Exception) {
                    // fall through to the default handling
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Shown when the Google Pay flow reports an error; the positive button goes to
     * GooglePayUnavailableListener and the dialog is not an exit dialog.
     */
    private fun showError() {
        DialogHelper.showDialog(
            context = context,
            title = null,
            message = context?.getString(R.string.shoppingcart_google_pay_not_available),
            positiveMessage = context?.getString(R.string.shoppingcart_google_pay_not_available_positive_title),
            positiveListener = GooglePayUnavailableListener(this, 1),
            negativeMessage = context?.getString(R.string.shoppingcart_google_pay_not_available_negative_title),
            negativeListener = DialogCancelListener(1),
            isExit = false
        )
    }
}
