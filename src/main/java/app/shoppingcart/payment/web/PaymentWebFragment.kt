/*
 * Hosts the checkout payment step in a WebView, wrapped in a layout with a step-tab header whose
 * third step is tinted. Setup runs in lifecycle order: onAttach fetches the cart API, onCreate
 * resets cookies and reads the cart, onCreateView builds the layout and stores the header, and
 * onActivityCreated picks up the host callback and logs checkout analytics. PaymentWebViewClient
 * then sends selected URLs to action handlers, logs the pay and finish screens, and shows the
 * header only on pay pages. isEnabled shows a confirmation or failure dialog depending on the
 * loaded URL and returns true in those cases.
 */
package app.shoppingcart.payment.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import app.ui.net.AdIdProvider
import app.adtrack.AdTrackIdHelper
import app.analytics2.GaEventTracker
import app.bridge.theme.CartApi
import app.cart.CartModuleImpl
import com.torlanix.R
import app.cart.ViewIds
import checkout.WebCheckoutHost as CheckoutHost
import app.cart.di.ShoppingCartModule
import app.cms.config.AppConfig
import app.cms.config.external.ExternalAppType
import app.core.StringResources
import com.torlanix.base.views.dialog.AlertDialogFragment
import app.shoppingcart.checkout2.NoSpaceErrorHandler
import app.shoppingcart.checkout2.ShoppingCartIndexRedirectHandler
import app.theme.ThemeColorManager
import app.theme.showAlertDialog
import app.tracking.AppEventTracker
import app.ui.radio.Navigator
import app.ui.radio.UrlUtils
import app.util.FeatureToggle
import app.web.UrlHandler
import app.web.WebFragment
import e.a.n4.webview.ErrorDialogAction
import e.a.n4.webview.HomeAction
import e.a.n4.webview.OpenUrlInBrowserAction
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.util.Locale
import util.StringUtils

class PaymentWebFragment : WebFragment(), FeatureToggle {

    /**
     * Step-tab header; onPageStarted reads it, and lateinit throws if a page starts before
     * onCreateView has run.
     */
    private lateinit var topView: View
    private var shoppingCart: ShoppingCartV4? = null
    /**
     * Guards so that each screen event is logged at most once per instance; they are plain fields
     * not saved in the bundle, so a recreated fragment starts them at false again.
     */
    private var finishPageTracked = false
    private var payPageTracked = false
    private var payFinishTracked = false
    private lateinit var shoppingCartDataManager: CartApi
    /**
     * Host activity as a checkout callback; it stays null when the activity does not implement
     * CheckoutHost, and the URL handlers then receive null.
     */
    private var callback: CheckoutHost? = null

    override fun onAttach(context: Context) {
        // Read before super.onAttach so the cart API is ready for onCreate; the cast throws
        // ClassCastException if the component is not a ShoppingCartModule.
        shoppingCartDataManager = (CartModuleImpl.getInstance().component as ShoppingCartModule).cartApi
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val adTrackIdHelper = AdTrackIdHelper(activity)
        val activity = activity
        val cookieManager = CookieManager.getInstance()
        // Clearing runs before the auth sync and the trace-fr writes below, so it does not wipe
        // them.
        cookieManager.removeAllCookie()
        Navigator.syncAuthCookies(activity)
        // The trace-fr cookie carries the tracking id only for an ad source; any other source, or
        // none, gets the value direct, and the helper's source is set to direct to match.
        if (adTrackIdHelper.hasSource()) {
            if (adTrackIdHelper.isAdSource) {
                Navigator.setCookies(
                    AdIdProvider.getDefaultCookieDomain(),
                    "trace-fr",
                    adTrackIdHelper.trackId,
                    AppConfig.ApiSettings.domain,
                    "/",
                    context
                )
            } else {
                adTrackIdHelper.source = "direct"
                Navigator.setCookies(
                    AdIdProvider.getDefaultCookieDomain(),
                    "trace-fr",
                    "direct",
                    AppConfig.ApiSettings.domain,
                    "/",
                    context
                )
            }
        } else {
            adTrackIdHelper.source = "direct"
            Navigator.setCookies(
                AdIdProvider.getDefaultCookieDomain(),
                "trace-fr",
                "direct",
                AppConfig.ApiSettings.domain,
                "/",
                context
            )
        }
        // The cart is read before super.onCreate; onActivityCreated reads it again.
        shoppingCart = shoppingCartDataManager.shoppingCart
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, hence the lint suppression; the WebFragment view is appended
        // to its root layout below.
        val root = inflater.inflate(R.layout.shoppingcart_write_info, null)
        val rootLayout = root.findViewById<LinearLayout>(app.cart.ViewIds.shoppingcart_write_info_root)
        topView = rootLayout.findViewById(app.cart.ViewIds.cl_shoppingcart_step_tab)
        val textStep3 = rootLayout.findViewById<TextView>(app.cart.ViewIds.tv_shoppingcart_step3)
        val viewStep3Progress = rootLayout.findViewById<View>(app.cart.ViewIds.view_shoppingcart_step3_progress)
        // The step-3 label and its progress bar both get the money color derived from the regular
        // red; this is skipped when the fragment has no context.
        context?.let {
            textStep3.setTextColor(
                ThemeColorManager.getInstance().getMoneyColor(
                    ContextCompat.getColor(it, R.color.cms_color_regularRed)
                )
            )
            viewStep3Progress.setBackgroundColor(
                ThemeColorManager.getInstance().getMoneyColor(
                    ContextCompat.getColor(it, R.color.cms_color_regularRed)
                )
            )
        }
        // The web content is added last in the root linear layout, after the inflated header
        // views.
        rootLayout.addView(super.onCreateView(inflater, container, savedInstanceState))
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            if (it is CheckoutHost) {
                this.callback = it
            }
        }

        // The cart is refreshed here, so the analytics use the cart as of activity creation; step
        // three and progress step 3 are logged even when it is null, while payment and shipping
        // methods need a non-null cart.
        val cart = shoppingCartDataManager.shoppingCart
        shoppingCart = cart
        GaEventTracker.logCheckoutStepThree(cart)
        GaEventTracker.logCheckoutProgress(3, getString(R.string.fa_payment_shipment))
        shoppingCart?.let {
            GaEventTracker.logPaymentMethod(it.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef)
            GaEventTracker.logShippingMethod(it.shoppingCartData.selectedCheckoutShippingTypeGroup.shippingProfileTypeDef)
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return PaymentWebViewClient()
    }

    /**
     * shouldOverrideUrlLoading picks a UrlHandler for a URL and runs it in place of normal
     * loading; onPageStarted drives screen logging and the header; onPageFinished hides the
     * progress after every page.
     */
    inner class PaymentWebViewClient : CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Captured once so every handler below gets the same, possibly null, callback.
            val callback = callback
            val normalizedUrl = StringUtils.normalizeUrl(url)
            // Matching uses the normalized URL, while the chosen action is still given the raw
            // url.
            val uri = Uri.parse(normalizedUrl)
            val query = uri.query

            var action: UrlHandler? = null
            if (UrlUtils.isInternalUrl(normalizedUrl)) {
                // Any err= or errMsg in the query selects an error handler, checked in order: a
                // NoSpace err value, then the cart index path, then the order list path with
                // OrderFailure, else a generic error dialog. For example, err=NoSpaceLeft matches
                // the first case because both sides are lowercased.
                if (query?.contains("err=") == true || query?.contains("errMsg") == true) {
                    val err = uri.getQueryParameter("err")
                    if (err != null && err.lowercase(Locale.getDefault()).contains("NoSpace".lowercase(Locale.getDefault()))) {
                        action = NoSpaceErrorHandler(callback)
                    } else if (uri.path != null && UrlUtils.matchesPath(uri.path, "ShoppingCart/Index")) {
                        action = ShoppingCartIndexRedirectHandler(callback)
                    } else if (uri.path != null && UrlUtils.matchesPath(
                            uri.path,
                            "TradesOrder/TradesOrderList"
                        )
                        && UrlUtils.matchesPath(err, "OrderFailure")
                    ) {
                        action = OrderFailureAction()
                    } else {
                        action = ErrorDialogAction()
                    }
                } else if (normalizedUrl.lowercase(Locale.getDefault())
                        .contains("ref=home".lowercase(Locale.getDefault()))
                ) {
                    action = HomeAction()
                }
            } else {
                // For external URLs, only those containing the configured PayMe app URL, compared
                // in lower case, are handed to OpenUrlInBrowserAction.
                val payMe = AppConfig.ApiSettings.getExternalApp(
                    ExternalAppType.PayMe
                ).url
                if (normalizedUrl.lowercase(Locale.getDefault()).contains(payMe.lowercase(Locale.getDefault()))) {
                    action = OpenUrlInBrowserAction()
                }
            }
            // Returning true stops the WebView from loading the URL itself; when no action was
            // chosen, or open throws, the parent client decides.
            try {
                if (action != null) {
                    action.open(activity, this@PaymentWebFragment, view, url)
                    return true
                }
            } catch (e: Exception) {
                //Don't crash if the action fails, fall back to the default handling instead
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val fragment = this@PaymentWebFragment
            // Pay page: the screen is tracked on every load, but the view-screen event is logged
            // only on the first one.
            if (url.lowercase(Locale.getDefault())
                    .contains("/GlobalPay?k=".lowercase(Locale.getDefault()))
            ) {
                GaEventTracker.trackScreen(getString(StringResources.ga_fillin_shoppingcart_data))
                if (!fragment.payPageTracked) {
                    fragment.payPageTracked = true
                    GaEventTracker.logViewScreen(getString(R.string.fa_pay), null, null, false)
                }
            } else if (url.lowercase(Locale.getDefault())
                    .contains("/Pay/Finish".lowercase(Locale.getDefault()))
            ) {
                // Finish page: the flag is set before the context and cart checks, so the purchase
                // events below run at most once per fragment.
                if (!fragment.finishPageTracked) {
                    fragment.finishPageTracked = true
                    context?.let { context ->
                        shoppingCart?.let { shoppingCart ->
                            GaEventTracker.trackScreen(getString(StringResources.ga_shoppingcart_pay_finish))
                            if (!fragment.payFinishTracked) {
                                fragment.payFinishTracked = true
                                GaEventTracker.logViewScreen(
                                    getString(R.string.fa_pay_finish),
                                    null,
                                    null,
                                    false
                                )
                            }

                            AppEventTracker.instance.trackClearEvent(null)
                            // The url is passed to Navigator.parseCookies; purchase events are
                            // logged only when the result has a TradesOrderCode entry, and that
                            // code is passed to both purchase loggers.
                            val cookies = Navigator.parseCookies(url)
                            if (cookies.containsKey("TradesOrderCode")) {
                                GaEventTracker.logPurchase(
                                    context, shoppingCart,
                                    cookies["TradesOrderCode"]
                                )
                                GaEventTracker.logCyteroPurchase(
                                    shoppingCart,
                                    cookies["TradesOrderCode"]
                                )
                            }
                        }
                    }
                }
            }
            // Shown for pay pages together with the progress, hidden for every other page;
            // onPageFinished hides the progress again.
            if (url.lowercase(Locale.getDefault()).contains("/GlobalPay?k=".lowercase(Locale.getDefault()))) {
                topView.visibility = View.VISIBLE
                showProgress()
            } else {
                topView.visibility = View.GONE
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideProgress()
        }
    }

    @VisibleForTesting(otherwise = 2)
    override fun isEnabled(): Boolean {
        // Returns true after showing a dialog in two cases, checked in order: a loaded /Pay/Finish
        // page, then any URL not containing the API domain. With no WebView, or with a non-finish
        // URL on the domain, the parent decides.
        webView?.let { webView ->
            if (webView.url?.contains("/Pay/Finish") == true) {
                activity?.let {
                    // Non-cancelable, untitled confirmation: the positive button starts
                    // MainActivity through HomeDialogListener, and the negative listener does
                    // nothing.
                    val cancelDialog = AlertDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString("title", null)
                            putString("message", it.getString(R.string.PayReady_msg))
                            putBoolean("cancelable", false)
                            putString("positiveButtonText", it.getString(R.string.PayReady_backToHome))
                            putString("negativeButtonText", it.getString(StringResources.cancel))
                        }
                        positiveListener = HomeDialogListener(this@PaymentWebFragment)
                        negativeListener = NoOpDialogListener
                    }
                    cancelDialog.show(it.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                }
                // Returns true even when there is no activity and no dialog was shown.
                return true
            }
            // A null URL also passes this check, since null != true, so it gets the failure dialog
            // as well.
            if (webView.url?.contains(AppConfig.ApiSettings.domain) != true) {
                // Any page outside the shop domain is treated as a failed payment
                val message = R.string.molpay_fail_error_message
                activity?.let {
                    // OK runs ExitDialogListener, which restarts the main activity and then opens
                    // the primary page.
                    showAlertDialog(
                        it, null, it.getString(message),
                        it.getString(StringResources.ok),
                        ExitDialogListener(it), null, null, null
                    )
                }
                return true
            }
        }
        return super.isEnabled()
    }
}
