/*
 * Hosts the GlobalPay checkout page in a WebView and steers where it navigates. A custom
 * WebViewClient sends clicked links through CheckoutUrlRouter, which adds EFT Pay handling only
 * for Hong Kong shops. It also watches requests for payment return links that name a shop page to
 * open. EFT Pay pages that fail to load are marked so that onResume reloads them. processPayment
 * stores the AliPay and WeChat process data that the link check and the back handler read later.
 * Back presses are answered by the current URL: a finish dialog, the stored WeChat page, normal
 * back, or an error dialog.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting

import navigation.BackToHomeListener

import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment

import analytics.AnalyticsTracker
import analytics.TrackingIdProvider

import app.ui.radio.UrlUtils

import com.torlanix.R



import eftpay.EftPayChecker
import com.torlanix.module.shoppingcart.payment.PaymentType

import dialogactions.DialogCancelListener

import checkout.CheckoutUrlRouter

import app.web.UrlHandler as LinkHandler

import eftpayhandlers.EftPayResult

import checkout.WebCheckoutHost

import o2.NavigationTypeEnum
import o2.ShopConfig

import app.navigation.PageNavigator

import dialogbuilders.DialogBuilder

import dialogs.DialogUtils

class GlobalPayReadyFragment : PayReadyFragment() {
    /**
     * Stays empty until processPayment receives AliPayHKEftPay data, and is passed to
     * EftPayChecker.canHandle when a link is routed.
     */
    private var aliPayProcessData: String = ""
    /**
     * Null until processPayment receives WechatPayHKEftPay data. handleBack loads it as a URL on
     * WeChat Pay pages and shows an error dialog while it is null.
     */
    private var wechatPayProcessData: String? = null

    // Set when an EFT Pay page failed to load, so it is reloaded on resume
    private var pendingReload = false

    override fun getPayUrlPath() = "/GlobalPay?k="

    private inner class PayWebViewClient : WebViewClientImpl() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            handlePageUrl(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            hideBlur()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // The flag is set only when url matches the EFT Pay pattern. Other load failures are
            // left to the base client.
            if (isEftPayUrl(url)) {
                pendingReload = true
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The router gets a lambda that supplies an EftPayResult or null. Any handler it
            // returns opens the link itself, so WebView does not load it. A null result or a
            // thrown exception falls through to super.
            CheckoutUrlRouter().route(mListener, url) {
                // EFT Pay links are handled by the app only for Hong Kong shops
                if (NavigationTypeEnum.getValue(ShopConfig.getNavigationType()) == NavigationTypeEnum.Hk) {
                    val eftPayChecker = EftPayChecker(
                        activity,
                    )
                    if (eftPayChecker.canHandle(url, aliPayProcessData)) EftPayResult() else null
                } else {
                    null
                }
            }?.let { linkHandler: LinkHandler? ->
                try {
                    linkHandler?.open(activity, this@GlobalPayReadyFragment, view, url)
                    // Returning true consumes the navigation.
                    return true
                } catch (e: Exception) {
                    // After a failure the link is loaded by the default behaviour below.
                    Log.e("GlobalPayReadyFragment", "Failed to open routed link", e)
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // A null request becomes an empty string, which has no scheme or host, so neither
            // check below matches.
            val requestUrlString = request?.url?.toString() ?: ""

            // A link matches when its scheme contains the shop scheme and its host contains
            // "PayChannelReturn". A parse failure counts as no match.
            val isAppLinkMatch = requestUrlString.runCatching {
                val uri = Uri.parse(this)
                uri.scheme?.contains(ShopConfig.SCHEME.value) == true && uri.host?.contains("PayChannelReturn") == true
            }.getOrDefault(false)

            val isUnionPayMatch = requestUrlString.runCatching {
                // The host comparison ignores case, and a missing host gives false.
                Uri.parse(this).host.equals("unionpay", ignoreCase = true)
            }.getOrDefault(false)

            // Return links carry the target page in their "url" query parameter; open it and close this screen
            if (isAppLinkMatch || isUnionPayMatch) {
                // Nothing happens when the "url" parameter is absent or not a shop address, so
                // such a return link neither navigates nor closes the screen.
                request?.url?.getQueryParameter("url")?.takeIf { isShopUrl(it) }?.let {
                    PageNavigator.openUrl(requireActivity(), it)
                    activity?.finish()
                }
            }

            // The request is always handed to super, so spotting a return link does not block or
            // replace its loading.
            return super.shouldInterceptRequest(view, request)
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return PayWebViewClient()
    }

    /**
     * The prefix check is case-sensitive. The host check accepts any host that contains the shop
     * host, and a parse failure gives false.
     */
    private fun isShopUrl(url: String): Boolean =
        runCatching {
            url.startsWith(ShopConfig.getHost(), false) ||
                Uri.parse(url).host?.contains(ShopConfig.getHost()) == true
        }.getOrDefault(false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = this.activity

        if (activity is WebCheckoutHost) {
            // If the activity does not implement WebCheckoutHost, mListener keeps its earlier
            // value, which the router then receives.
            mListener = activity
        }

        cart = shoppingCartDataManager.shoppingCart

        // Records this screen as checkout step 3.
        AnalyticsTracker.getInstance().trackCheckoutStep(
            getString(R.string.fa_payment_shipment),
            3,
            null,
            null
        )

        // One generated id is shared by logPayment and setPaymentType so both record the same
        // transaction. Nothing is logged if the cart or any link in the chain is null.
        cart?.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef?.let {
            val transactionId = TrackingIdProvider.generateId()
            AnalyticsTracker.getInstance().logPayment(activity, it, transactionId)
            AnalyticsTracker.getInstance().setPaymentType(it, transactionId)
        }

        cart?.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef?.let {
            AnalyticsTracker.getInstance().setShippingType(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads once per failure: the flag is cleared so a later resume does not reload again.
        if (isEftPayUrl(url) && pendingReload) {
            loadInitialUrl()
            pendingReload = false
        }
    }

    /**
     * Other payment types are ignored, and repeated calls overwrite the earlier data.
     */
    override fun processPayment(payProcessDataStr: String, paymentType: String) {
        if (paymentType == PaymentType.AliPayHKEftPay.toString()) {
            aliPayProcessData = payProcessDataStr
        } else if (paymentType == PaymentType.WechatPayHKEftPay.toString()) {
            wechatPayProcessData = payProcessDataStr
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    override fun handleBack(): Boolean {
        // Without a WebView the base back behaviour applies.
        val view = webView ?: return super.handleBack()
        val cartSrv = { requireActivity() }

        // The finish page is checked first, so a URL that matches later tests still gets this
        // dialog.
        if (view.url?.contains("/Pay/Finish", false) == true) {
            val activity = cartSrv()
            AlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", null)
                    putString("message", activity.getString(R.string.PayReady_msg))
                    putBoolean("cancelable", false)
                    putString("positiveButtonText", activity.getString(R.string.PayReady_backToHome))
                    putString("negativeButtonText", activity.getString(R.string.cancel))
                }
                positiveListener = BackToHomeListener(
                    this@GlobalPayReadyFragment,
                    2
                )
                negativeListener = DialogCancelListener()
            }.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            // Returning true consumes the back press.
            return true
        } else if (UrlUtils.isWechatPayUrl(view.url ?: "")) {
            wechatPayProcessData?.let {
                view.loadUrl(it)
            } ?: showErrorDialog(R.string.pay_ready_back_press_msg)
            return true
        } else if (UrlUtils.isBackNavigableUrl(view.url ?: "")) {
            return super.handleBack()
        } else {
            // This is the same test as isShopUrl, applied to the page URL. With a null URL,
            // Uri.parse throws, runCatching yields false, and the error dialog is shown.
            if (
                runCatching {
                    view.url?.startsWith(ShopConfig.getHost(), false) == true ||
                        Uri.parse(view.url).host?.contains(ShopConfig.getHost()) == true
                }.getOrDefault(false)
            ) {
                return super.handleBack()
            } else {
                showErrorDialog(R.string.pay_ready_back_press_msg)
                return true
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showErrorDialog(@StringRes resId: Int) {
        activity?.let {
            // Shows nothing when the fragment has no activity.
            DialogUtils.showDialog(
                it,
                DialogBuilder(
                    it,
                    1
                ),
                DialogCancelListener(1),
                null,
                it.getString(resId),
                it.getString(R.string.ok),
                it.getString(R.string.cancel)
            )
        }
    }

    companion object {
        @JvmStatic
        fun isEftPayUrl(url: String?): Boolean {
            return url?.matches(Regex("(?i).*/paychannel/alipayhk/eftpay/.*")) ?: false
        }
    }
}
