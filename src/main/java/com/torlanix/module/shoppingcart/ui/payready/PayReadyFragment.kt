/*
 * Abstract base for the shopping cart's payment step, where a web page does the payment work
 * inside this fragment's web view. onAttach fetches the cart data manager, and onCreate may reset
 * cookies and write a trace-source tracking cookie. onCreateView wraps the web view in a step-tab
 * layout and exposes this object to the page's JavaScript as "android". The page calls back into
 * onClickPaymentButton, sendPurchaseEvent and sendTracking, and handlePageUrl reacts to the pay
 * and pay-finish URLs. The cached isEnabled flag chooses the purchase path: when false, purchases
 * come from the order-code cookie or sendPurchaseEvent, deduplicated through TradesOrderCodeStore;
 * when true, from sendTracking, deduplicated through trackingStore.trackedId.
 */
package com.torlanix.module.shoppingcart.ui.payready

import session.SessionManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.web.WebViewWithControlsFragment
import analytics.AnalyticsTracker
import analytics.currentSessionId
import app.ui.radio.UrlUtils
import com.torlanix.R
import shopsettings.CheckoutStore
import o2.ShopConfig
import org.json.JSONException
import tech.cherri.tpdirect.exception.TPDEasyWalletException
import app.theme.ThemeColorManager
import webutils.RemoveCookiesCallback
import webutils.ShopCookies
import app.cart.CartModuleImpl
import app.cart.ViewIds as ShoppingCartViewIds
import checkout.WebCheckoutHost
import app.bridge.theme.CartApi as CartDataManager
import json.JsonHelper
import app.adtrack.AdTrackIdHelper as AdTrackingHelper
import ordercode.TradesOrderCodeStore
import config.CheckoutPreferences as PayFinishStore
import trackingkeys.CookieKeys
import jsbridge.PaymentJavascriptInterface
import jsevent.EventData
import purchase.PurchaseData
import com.torlanix.base.agatha.AgathaTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base fragment for the pay step web page of the shopping cart.
 */
abstract class PayReadyFragment : WebViewWithControlsFragment(), PaymentJavascriptInterface {

    /**
     * Reads topView, so it must not run before onCreateView has assigned it, or the lateinit
     * access throws. The once-only flags live on this instance, so a new fragment reports again.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun handlePageUrl(url: String) {
        // Show or hide the top view based on the URL.
        // The flags below keep each event from being tracked more than once.
        if (UrlUtils.matches(url, getPayUrlPath())) {
            // The step tab and blur appear on the pay page only when checkout tracking is
            // disabled.
            if (!isEnabled) {
                topView.visibility = View.VISIBLE
                showBlur()
            } else {
                topView.visibility = View.GONE
            }
        } else {
            topView.visibility = View.GONE
        }

        // Each matching load sets the screen name again, but the fa_pay event fires only on the
        // first one.
        if (UrlUtils.matches(url, getPayUrlPath())) {
            AnalyticsTracker.getInstance().setScreenName(getString(R.string.ga_fillin_shoppingcart_data))

            if (!payTracked) {
                payTracked = true
                AnalyticsTracker.getInstance().trackEvent(
                    getString(R.string.fa_pay),
                    null,
                    null
                )
            }
        } else if (UrlUtils.matches(url, "/Pay/Finish")) {
            // This runs on every Finish match, before the once-only guard below.
            SessionManager.clearSession(null)

            if (!payFinishTracked) {
                payFinishTracked = true
                val context = requireContext()
                // Reset the stored pay page state
                with(PayFinishStore(context)) {
                    addressInfo = ""
                    addressDetailInfo = ""
                }

                // When enabled, the address fields are still cleared, but purchase reporting is
                // left to sendTracking.
                if (isEnabled) return

                // payFinishTracked is already true here, so a missing cart means later Finish
                // loads in this instance do not retry.
                val cart = cart ?: return

                AnalyticsTracker.getInstance().setScreenName(getString(R.string.ga_shoppingcart_pay_finish))

                if (!payFinishEventTracked) {
                    payFinishEventTracked = true
                    AnalyticsTracker.getInstance().trackEvent(
                        getString(R.string.fa_pay_finish),
                        null,
                        null
                    )
                }

                // The order code is read from the WebView cookie header for this URL.
                val cookieStr = CookieManager.getInstance().getCookie(url)
                val cookies = hashMapOf<String, String?>()
                if (!cookieStr.isNullOrEmpty()) {
                    // Example: "a=1; TradesOrderCode=X1; b=" gives pairs ["a","1"],
                    // ["TradesOrderCode","X1"] and ["b"]. The last is skipped because it has fewer
                    // than two parts. "k=a=b" keeps only "a", and a later duplicate key overwrites
                    // an earlier one.
                    val keyValueList = cookieStr.split("; ").dropLastWhile { it.isEmpty() }
                    keyValueList.forEach { pair ->
                        val keyValue = pair.split("=").dropLastWhile { it.isEmpty() }
                        if (keyValue.size >= 2) {
                            cookies[keyValue[0]] = keyValue[1]
                        }
                    }
                }
                // The stored order code is shared with sendPurchaseEvent, so whichever path sees a
                // new code first reports it and the other skips it.
                val tradesOrderCode = TradesOrderCodeStore(requireContext())
                if (cookies.containsKey("TradesOrderCode")) {
                    val orderCodeInCookie = cookies["TradesOrderCode"]
                    orderCodeInCookie?.let { id ->
                        if (tradesOrderCode.orderCode != id) {
                            val sessionId = currentSessionId()
                            AnalyticsTracker.getInstance().trackPurchase(context, cart, id, sessionId)
                            tradesOrderCode.orderCode = id

                            // Report the order code taken from the cookie
                            AgathaTracker.getInstance(context).track(
                                id,
                                CookieKeys.TradesOrderCodeCookie.value
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Cached result of [CheckoutStore.checkEnabled].
     */
    @get:JvmName("isCheckoutEnabled")
    val isEnabled: Boolean by lazy { trackingStore.checkEnabled() }

    /**
     * Called from onClickPaymentButton with the raw strings the page passed, and its checked
     * exceptions propagate back to that call.
     */
    @Throws(JSONException::class, TPDEasyWalletException::class)
    abstract fun processPayment(payProcessDataStr: String, paymentType: String)

    /**
     * Path that handlePageUrl matches with UrlUtils.matches to recognise the pay page.
     */
    abstract fun getPayUrlPath(): String

    /**
     * Lazy and built from requireContext, so its first use, including through isEnabled, must
     * happen while the fragment is attached.
     */
    private val trackingStore: CheckoutStore by lazy { CheckoutStore(requireContext()) }

    /**
     * Guards the fa_pay event.
     */
    private var payTracked = false
    /**
     * Guards the whole pay-finish block, including the address reset and cookie check.
     */
    private var payFinishTracked = false

    /**
     * Guards only the fa_pay_finish event.
     */
    private var payFinishEventTracked = false

    /**
     * Assigned in onAttach before anything else in this class reads it.
     */
    protected lateinit var shoppingCartDataManager: CartDataManager
        private set

    /**
     * Cache shopping cart in this fragment
     */
    protected var cart: ShoppingCartV4? = null

    /**
     * Step tab shown or hidden by handlePageUrl.
     */
    private lateinit var topView: View

    /**
     * The host is kept as mListener only if it implements WebCheckoutHost; otherwise mListener
     * stays null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity
        if (activity is WebCheckoutHost) {
            mListener = activity
        }

        // The cart is read again here, since it may have changed since onCreate.
        this.cart = shoppingCartDataManager.shoppingCart
        val cart = cart

        // Shopping flow
        if (cart != null) {

            // Reports reaching checkout step 3.
            AnalyticsTracker.getInstance().trackCheckoutStep(getString(R.string.fa_payment_shipment), 3, null, null)
            // Payment logging and the payment user property are skipped unless the selected pay
            // type group has a statistics type.
            cart.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef?.let { statisticsTypeDef ->
                val sessionId = AnalyticsTracker.getInstance().sessionId()
                AnalyticsTracker.getInstance().logPayment(
                        activity,
                        statisticsTypeDef,
                        sessionId)

                // Report User Property - Payment
                AnalyticsTracker.getInstance().setPaymentType(statisticsTypeDef, sessionId)
            }

            // Report User Property - Shipping
            cart.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef?.let { shippingProfileTypeDef ->
                AnalyticsTracker.getInstance().setShippingType(shippingProfileTypeDef)
            }
        }
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    final override fun onAttach(context: Context) {
        // Set before super.onAttach so that the manager is ready for onCreate.
        shoppingCartDataManager = CartModuleImpl.getInstance().result
        super.onAttach(context)
    }

    /**
     * Invoked by page JavaScript through the "android" interface. WebView runs such calls on a
     * background thread, not the UI thread.
     */
    @JavascriptInterface
    @Throws(JSONException::class, TPDEasyWalletException::class)
    override fun onClickPaymentButton(
        payProcessDataStr: String,
        paymentType: String,
    ) {
        processPayment(payProcessDataStr, paymentType)
    }

    /**
     * Declared final so the cookie reset always runs before the base creation.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        // Re-initialise the cookies with the ad tracking id
        val shouldReInitCookie = arguments?.getBoolean("reinit.cookie.with.adtrack.id", true) ?: true
        if (shouldReInitCookie) {
            val adTrackingHelper = AdTrackingHelper(activity)
            val context = activity
            // Existing cookies are removed before the shop cookies are set up empty and the trace
            // cookie is written.
            CookieManager.getInstance().removeAllCookies(RemoveCookiesCallback())
            ShopCookies.setUp(context, ShopCookies.Mode.Empty)
            val traceSource: String?

            if (adTrackingHelper.prefs.contains("AdTrackingHelper.adtrackid")) {
                if (adTrackingHelper.isAdSource) {
                    traceSource = adTrackingHelper.prefs.getString("AdTrackingHelper.adtrackid", "")
                    ShopCookies.track(JsonHelper.gson, "trace-fr", traceSource, ShopConfig.getShopId())
                } else {
                    traceSource = "direct"
                    adTrackingHelper.source = traceSource
                    ShopCookies.track(JsonHelper.gson, "trace-fr", traceSource, ShopConfig.getShopId())
                }
            } else {
                traceSource = "direct"
                adTrackingHelper.source = traceSource
                ShopCookies.track(JsonHelper.gson, "trace-fr", traceSource, ShopConfig.getShopId())
            }
        }

        // The cart is cached before super.onCreate.
        this.cart = shoppingCartDataManager.shoppingCart

        super.onCreate(savedInstanceState)
    }

    /**
     * The base fragment's view is appended inside this layout's root, so the step tab sits above
     * the web content.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.shoppingcart_write_info, null)
        val rootView = v.findViewById<LinearLayout>(ShoppingCartViewIds.shoppingcart_write_info_root)

        topView = rootView.findViewById(ShoppingCartViewIds.cl_shoppingcart_step_tab)
        val step3Tab: TextView = rootView.findViewById(ShoppingCartViewIds.tv_shoppingcart_step3)
        val step2ProgressBar: View = rootView.findViewById(ShoppingCartViewIds.view_shoppingcart_step3_progress)

        // Both step views are coloured only when the fragment has a context, using the theme's
        // money colour for the regular red.
        val context = context
        if (context != null) {
            step3Tab
                .setTextColor(ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(context, R.color.cms_color_regularRed)))
            step2ProgressBar
                .setBackgroundColor(ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(context, R.color.cms_color_regularRed)))
        }

        rootView.addView(super.onCreateView(inflater, container, savedInstanceState))

        // The name "android" is what the page's scripts call; if webView is null, no bridge is
        // added.
        webView?.addJavascriptInterface(this, "android")

        return v
    }

    /**
     * Sends the purchase event when the transaction ID is received on the pay finish page.
     */
    @JavascriptInterface
    override fun sendPurchaseEvent(transactionId: String) {
        // This path reports purchases only when checkout tracking is disabled; sendTracking
        // handles the enabled case.
        if (isEnabled)
            return

        val tradesOrderCodeStore = TradesOrderCodeStore(requireContext())

        // Report the transaction id before the duplicate check
        AgathaTracker.getInstance(requireContext()).track(
            transactionId,
            CookieKeys.JsInterfaceStart.value
        )

        // Switches to the main thread, because this method runs on the WebView's bridge thread and
        // webView.url must be read on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val lastOrderCode = tradesOrderCodeStore.orderCode
            // Same duplicate check as the cookie path in handlePageUrl, against the same store.
            if (lastOrderCode != transactionId) {
                val currentUrl = webView?.url
                // Make sure this only be triggered in pay finish page
                if (UrlUtils.matches(currentUrl, "/Pay/Finish")) {
                    // With no cached cart, nothing is reported and the order code is not stored,
                    // so a later call can still report it.
                    cart?.let {
                        val sessionId = currentSessionId()
                        val tracker = AnalyticsTracker.getInstance()
                        tracker.trackPurchase(requireContext(), it, transactionId, sessionId)
                        tradesOrderCodeStore.orderCode = transactionId

                        // Report the transaction id after the duplicate check
                        AgathaTracker.getInstance(requireContext()).track(
                            transactionId,
                            CookieKeys.JsInterface.value
                        )
                    }
                }
            }
        }
    }

    /**
     * Receives tracking event data from the page's JavaScript and
     * reports e-commerce purchases that were not reported before.
     */
    @JavascriptInterface
    fun sendTracking(data: String?) {
        // Runs only when checkout tracking is enabled, the opposite of sendPurchaseEvent.
        if (!isEnabled) return

        val gson = Gson()
        // Null, blank or malformed JSON falls back to EventData("") instead of throwing into the
        // JavaScript bridge.
        val eventData =
            if (data.isNullOrBlank()) {
                EventData("")
            } else {
                try {
                    gson.fromJson(data, EventData::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                } ?: EventData("")
            }

        // Only events of type "EcommercePurchase" carry purchase data. The event's data field is
        // parsed as its own JSON, and a malformed value is ignored.
        if ("EcommercePurchase" == eventData.type) {
            val purchaseData: PurchaseData? =
                try {
                    gson.fromJson(eventData.data, PurchaseData::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }

            purchaseData?.let { data ->
                val purchaseId = data.orderId
                val store = trackingStore

                // The comparison ignores case, so a stored "AB12" skips an incoming "ab12".
                if (store.trackedId.equals(purchaseId, true)) {
                    return
                }

                // A null order id is saved as an empty string.
                store.trackedId = purchaseId ?: ""
                val context = requireContext()
                AnalyticsTracker.getInstance().trackEcommercePurchase(context, data)
            }
        }
    }

    /**
     * Set in onActivityCreated when the host activity implements WebCheckoutHost.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    var mListener: WebCheckoutHost? = null
}
