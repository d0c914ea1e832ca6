/*
 * Runs the payment step of checkout inside a web page, with a step-tab header above it that is
 * shown only while a pay page (a URL containing /Pay?k=) is loading. Before the base fragment is
 * created it can reset the web cookies and set a trace-fr cookie, and it reads the cart from the
 * cart module so analytics can describe the order. A private web-view client watches each page
 * start to log pay and finish screens and a purchase when the finish URL carries TradesOrderCode.
 * The same client sends selected URLs to handler objects before falling back to the base loading
 * logic. While a finish page is showing, isEnabled puts up a confirm dialog and answers true
 * instead of deferring to the base class.
 */
package app.shoppingcart.checkout2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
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
import androidx.core.content.ContextCompat
import app.core.StringResources
import app.adtrack.AdTrackIdHelper
import app.analytics2.GaEventTracker
import app.display.CallbackHost
import app.cms.config.AppConfig
import app.bridge.theme.CartApi
import com.torlanix.base.views.dialog.AlertDialogFragment
import app.util.FeatureToggle
import app.theme.ThemeColorManager
import app.ui.net.AdIdProvider
import app.cart.CartModuleImpl
import com.torlanix.R
import app.cart.di.ShoppingCartModule
import checkout.WebCheckoutHost as CheckoutHost
import app.ui.radio.Navigator
import app.web.UrlUtils
import app.web.UrlHandler
import app.web.WebFragment
import e.a.n4.webview.ErrorDialogAction
import e.a.n4.webview.HomeAction
import e.a.n4.webview.LineInstallAction
import e.a.n4.webview.OpenUrlInTaskAction
import e.a.n4.webview.PlainUrlHandler
import e.a.n4.webview.ViewAndFinishAction
import com.torlanix.MainActivity
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.util.Locale
import util.StringUtils

class ShoppingCartPayFragment : WebFragment(), FeatureToggle {

    /**
     * Step-tab header from the inflated layout; the web client shows it on pay pages and hides it
     * on every other page.
     */
    private lateinit var topView: View

    private lateinit var shoppingCartDataManager: CartApi

    /**
     * Cart snapshot taken in onCreate and again in onActivityCreated; finish logging needs it to
     * be non-null.
     */
    private var shoppingCart: ShoppingCartV4? = null

    /**
     * Each of these flags only ever goes from false to true, so its event fires at most once per
     * fragment instance.
     */
    private var payTracked: Boolean = false

    private var finishTracked: Boolean = false

    private var finishGaTracked = false

    /**
     * Stays null when the hosting activity is not a CheckoutHost; the URL handlers then receive
     * null.
     */
    private var checkoutHost: CheckoutHost? = null

    override fun onAttach(context: Context) {
        // Set before super.onAttach so it is ready when onCreate reads the cart; the cast throws
        // if the component is not a ShoppingCartModule.
        shoppingCartDataManager = (CartModuleImpl.getInstance().component as ShoppingCartModule)
            .cartApi
        super.onAttach(context)
    }

    override fun createWebViewClient(): WebViewClient {
        return PayWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Defaults to true, so the cookie reset runs when there are no arguments or the key is
        // absent; only an explicit false skips it.
        var isLastStepPaySuccess = true
        val bundle = arguments
        if (bundle != null) {
            isLastStepPaySuccess = bundle.getBoolean("reinit.cookie.with.adtrack.id", isLastStepPaySuccess)
        }

        // The steps run in this order because removeAllCookie would erase the auth and trace-fr
        // cookies if it ran after them.
        if (isLastStepPaySuccess) {
            val tracker = AdTrackIdHelper(activity)
            val activity = activity

            // step1.清除cookie
            CookieManager.getInstance().removeAllCookie()

            // step2. 同步H5與native登入與登出的統一性
            Navigator.syncAuthCookies(activity)

            // step3. 重新設定tracker ID
            if (tracker.hasAdTrack()) {
                // 有廣告Adtrack追蹤
                if (tracker.hasTrafficSource()) {
                    // The cookie carries the tracker's own traffic source only when both
                    // hasAdTrack and hasTrafficSource hold; in the other two branches the tracker
                    // is set to "direct" first, so the cookie and the tracker agree.
                    Navigator.setCookies(
                        AdIdProvider.getDefaultCookieDomain(),
                        "trace-fr",
                        tracker.trafficSource,
                        AppConfig.ApiSettings.domain,
                        "/",
                        context
                    )
                } else {
                    // 廣告遺失Adtrack
                    tracker.trafficSource = "direct"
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
                // 一般追蹤
                tracker.trafficSource = "direct"
                Navigator.setCookies(
                    AdIdProvider.getDefaultCookieDomain(),
                    "trace-fr",
                    "direct",
                    AppConfig.ApiSettings.domain,
                    "/",
                    context
                )
            }
        }
        // Read before super.onCreate so the cart is already set when the base class starts.
        shoppingCart = shoppingCartDataManager.shoppingCart
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? CheckoutHost)?.let { checkoutHost = it }

        // Read again here so the step-three events describe the current cart; nothing is logged
        // when it is null.
        shoppingCart = shoppingCartDataManager.shoppingCart
        shoppingCart?.let { shoppingCart ->
            GaEventTracker.logCheckoutStepThree(shoppingCart)
            // Reports checkout progress as step 3, together with the payment and shipping type
            // definitions taken from the selected groups.
            GaEventTracker.logCheckoutProgress(3, getString(R.string.fa_payment_shipment))
            GaEventTracker.logPaymentMethod(shoppingCart.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef)
            GaEventTracker.logShippingMethod(shoppingCart.shoppingCartData.selectedCheckoutShippingTypeGroup.shippingProfileTypeDef)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The returned view is this inflated layout; the base web content is appended to its inner
        // root below.
        val view = inflater.inflate(R.layout.shoppingcart_write_info, null)
        val rootView = view.findViewById<LinearLayout>(R.id.shoppingcart_write_info_root)
        topView = rootView.findViewById(R.id.cl_shoppingcart_step_tab)
        val step3Text = rootView.findViewById<TextView>(R.id.tv_shoppingcart_step3)
        val step3Progress = rootView.findViewById<View>(R.id.view_shoppingcart_step3_progress)
        // Step-3 text and progress bar both take regularRed passed through getMoneyColor; this is
        // skipped when there is no context.
        context?.let {
            step3Text.setTextColor(ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(it, R.color.cms_color_regularRed)))
            step3Progress.setBackgroundColor(ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(it, R.color.cms_color_regularRed)))
        }

        // The base view is added as the last child of the LinearLayout, so it sits below the step
        // tab.
        rootView.addView(super.onCreateView(inflater, container, savedInstanceState))
        return view
    }

    /**
     * For example, ".../Pay/Finish?id=1" shows the dialog and returns true, while
     * ".../Choose/Pay/Finish" lowercases to contain both "/choose" and "/pay/finish" and goes to
     * the base class. The first test is case-sensitive and the second is not.
     */
    override fun isEnabled(): Boolean {
        if (webView?.url != null) {
            val webViewUrl = webView.url
            if (webViewUrl.contains("/Pay/Finish")) {
                val url = webViewUrl.lowercase()
                if (!(url.contains("/choose") && url.contains("/pay/finish"))) {
                    // Throws if the fragment is detached at this point.
                    val activity = activity!!
                    val messageTxt = activity.getString(R.string.PayReady_msg)
                    val yesTxt = activity.getString(R.string.PayReady_backToHome)
                    val yesBtn = DialogInterface.OnClickListener { _, _ ->
                        with(Intent(this@ShoppingCartPayFragment.activity, MainActivity::class.java)) {
                            // CLEAR_TOP removes the activities stacked above an existing
                            // MainActivity, so the user returns to the home screen rather than
                            // back into checkout.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(this)
                        }
                    }
                    val noTxt = activity.getString(StringResources.cancel)
                    val noBtn = object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            // do nothing
                        }
                    }

                    val fragmentManager = activity.supportFragmentManager
                    val dialog = AlertDialogFragment()
                    val args = Bundle()
                    args.putString("title", null)
                    args.putString("message", messageTxt)
                    // Not cancelable, so the dialog closes only through one of its two buttons;
                    // the negative one adds no action.
                    args.putBoolean("cancelable", false)
                    args.putString("positiveButtonText", yesTxt)
                    args.putString("negativeButtonText", noTxt)
                    dialog.arguments = args
                    dialog.positiveListener = yesBtn
                    dialog.negativeListener = noBtn
                    dialog.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                    return true
                }
            }
        }
        // Reached when there is no URL, the URL is not a finish page, or it is a
        // choose-then-finish page.
        return super.isEnabled()
    }

    private inner class PayWebViewClient : WebFragment.CustomWebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Hides the progress on every finished page; only pay pages show it again in
            // onPageStarted.
            hideProgress()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Matching ignores case, so ".../PAY?K=abc" counts as a pay page. The screen is
            // tracked on every load, but the view event is logged only once.
            if (url.lowercase(Locale.getDefault()).contains("/Pay?k=".lowercase(Locale.getDefault()))) {
                GaEventTracker.trackScreen(
                    getString(StringResources.ga_fillin_shoppingcart_data)
                )
                if (payTracked.not()) {
                    payTracked = true
                    GaEventTracker.logViewScreen(
                        getString(R.string.fa_pay),
                        null,
                        null,
                        false
                    )
                }
            } else if (url.lowercase(Locale.getDefault()).contains("/Pay/Finish".lowercase(Locale.getDefault())) && !finishTracked) {
                // Set before the context and cart check, so a finish page that loads while either
                // is null is never logged later.
                finishTracked = true
                val context = this@ShoppingCartPayFragment.context
                val currentShoppingCart = shoppingCart
                if (context != null && currentShoppingCart != null) {
                    GaEventTracker.trackScreen(
                        getString(StringResources.ga_shoppingcart_pay_finish)
                    )
                    if (finishGaTracked.not()) {
                        finishGaTracked = true
                        GaEventTracker.logViewScreen(
                            getString(R.string.fa_pay_finish),
                            null,
                            null,
                            false
                        )
                    }

                    // postValue hands the 0 to LiveData observers on the main thread, whichever
                    // thread calls it.
                    CallbackHost.liveData.postValue(0)
                    // The order code is read from the map parsed out of the finish URL. Both
                    // purchase events are sent only when the TradesOrderCode key exists, and they
                    // receive its value.
                    val cookieMap = Navigator.parseCookies(url)
                    if (cookieMap.containsKey("TradesOrderCode")) {
                        GaEventTracker.logPurchase(
                            context,
                            currentShoppingCart,
                            cookieMap["TradesOrderCode"]
                        )
                        GaEventTracker.logCyteroPurchase(currentShoppingCart, cookieMap["TradesOrderCode"])
                    }
                }
            }

            // Any page other than a pay page hides the step tab, including finish and error pages.
            if (url.lowercase(Locale.getDefault()).contains("/Pay?k=".lowercase(Locale.getDefault()))) {
                topView.visibility = View.VISIBLE
                showProgress()
            } else {
                topView.visibility = View.GONE
            }
        }

        /**
         * The first matching branch picks the handler. For example, a pay-return URL with
         * err=NoSpace gets NoSpaceErrorHandler even when its path is ShoppingCart/Index.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val checkoutHost = checkoutHost
            // The normalized form is used only for matching; handlers still receive the raw url.
            val urlToHandle = StringUtils.normalize(url)
            val uriToHandle = Uri.parse(urlToHandle)
            // An empty string when there is no query. Because indexOf finds "err" anywhere, a
            // query such as "referrer=x" also enters the error branch, where err is then null.
            val query = uriToHandle.query ?: ""

            // 處理從 payReturnUrl 跳轉的跳轉規則
            val handler: UrlHandler? =
                when {
                    UrlUtils.isPayReturnUrl(urlToHandle) -> {
                        when {
                            query.indexOf("err") >= 0 -> {
                                val err = uriToHandle.getQueryParameter("err")
                                when {
                                    // Both sides are lowercased, so "nospace" and "NOSPACE" both
                                    // match.
                                    err?.lowercase(Locale.getDefault())
                                        ?.contains("NoSpace".lowercase(Locale.getDefault())) == true -> {
                                        NoSpaceErrorHandler(checkoutHost)
                                    }
                                    err?.lowercase(Locale.getDefault())?.contains(
                                        "LinePaymentConfirmFailure".lowercase(Locale.getDefault())
                                    ) == true ->
                                        LinePayFailureHandler()
                                    // Needs an err value, the ShoppingCart/Index path, locationId
                                    // somewhere in the normalized query and the location-redirect
                                    // setting. If any of these is missing, the same path falls to
                                    // the next branch.
                                    err != null && uriToHandle.path != null &&
                                        UrlUtils.pathMatches(
                                            uriToHandle.path,
                                            "ShoppingCart/Index"
                                        ) &&
                                        StringUtils.normalize(query)
                                            .contains(StringUtils.normalize("locationId")) &&
                                        AppConfig.ApiSettings.isLocationRedirectEnabled -> {
                                        ShoppingCartLocationHandler(checkoutHost)
                                    }
                                    uriToHandle.path != null &&
                                        UrlUtils.pathMatches(
                                            uriToHandle.path,
                                            "ShoppingCart/Index"
                                        ) -> {
                                        ShoppingCartIndexRedirectHandler(checkoutHost)
                                    }
                                    else -> {
                                        // Any other error value, or an err-bearing query on a
                                        // different path, shows the error dialog action.
                                        ErrorDialogAction()
                                    }
                                }
                            }
                            // "ref=home" is checked only when the query has no "err" substring; a
                            // pay-return URL that matches neither yields no handler.
                            urlToHandle.lowercase(Locale.getDefault())
                                .contains("ref=home".lowercase(Locale.getDefault())) -> {
                                HomeAction()
                            }
                            else -> null
                        }
                    }
                    // URLs that are not pay-return URLs are tested in this order, and the first
                    // match wins.
                    UrlUtils.isLineInstallUrl(urlToHandle) -> {
                        LineInstallAction()
                    }
                    UrlUtils.isViewAndFinishUrl(urlToHandle) -> {
                        ViewAndFinishAction()
                    }
                    UrlUtils.isOpenInTaskUrl(urlToHandle) -> {
                        OpenUrlInTaskAction()
                    }
                    urlToHandle.lowercase(Locale.getDefault())
                        .contains("https://access.line.me/".lowercase(Locale.getDefault())) -> {
                        PlainUrlHandler()
                    }
                    else -> null
                }

            handler?.let {
                try {
                    // Returning true stops the WebView from loading the URL itself. If open
                    // throws, the exception is dropped and the base class decides instead.
                    it.open(activity, this@ShoppingCartPayFragment, view, url)
                    return true
                } catch (ignored: Exception) {
                }
            }

            // Also reached when no branch produced a handler.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
