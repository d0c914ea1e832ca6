/*
 * Hosts a WebView that shows either a URL or raw HTML taken from the fragment arguments, and adds
 * blur handling, screenshot alerts, full-screen custom views, file uploads, downloads and
 * analytics around it. onCreate reads the arguments, sets cookies and builds the screenshot
 * detector. onCreateView wires the WebView with a JavaScript bridge, WebViewClientImpl,
 * ChromeClientImpl and a download listener, and the first onResume then calls loadInitialUrl.
 * Loads the fragment starts go through loadUrl, and links followed inside a page go through
 * shouldOverrideUrlLoading; both rewrite http to https and add layout=app on app-domain pages.
 * exposeBridgeTo runs on each loadUrl and each page start, so the bridge named Android is kept
 * only on app-domain pages.
 */
package com.torlanix.web

import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import a3.PermissionHelper
import android.view.ViewTreeObserver
import app.analytics2.GaEventTracker
import app.cms.config.AppConfig
import app.permissions.runtime.PermissionRequester
import app.prefs.RepoManager
import app.ui.net.AdIdProvider
import app.ui.radio.Navigator
import app.util.FeatureToggle
import app.util.Logger
import app.web.UrlHandler
import app.web.UrlUtils
import app.web.WebAppBridge
import app.web.WebFragment
import app.web.appendQueryParamIfAbsent
import app.web.isAppDomainUrl
import com.torlanix.R
import com.torlanix.base.agatha.AgathaPage
import com.torlanix.base.agatha.AgathaTracker
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import download.DownloadListenerImpl
import e.a.n4.webview.LoadUrlAction
import e.a.n4.webview.TargetAction
import e.a.n4.webview.UrlRouter
import screenguard.BlurStateHolder
import screenshot.ScreenshotAlert
import screenshot.ScreenshotCallback
import screenshot.ScreenshotDetector
import o2.ShopConfig
import promotion.discount.list.Refreshable
import util.StringUtils
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlin.jvm.JvmField

/**
 * Open so subclasses can supply their own client through createWebViewClient or extra setup
 * through configureWebView. isEnabled, from FeatureToggle, is answered by handleBack, so asking it
 * also steps the WebView back when it has history. refresh, from Refreshable, reloads the current
 * page.
 */
open class WebViewWithControlsFragment : RetrofitActionBarFragment(), FeatureToggle,
    Refreshable {
    /**
     * HTML from the arguments; it is loaded only when url is null or empty.
     */
    @JvmField
    protected var htmlContent: String? = null
    /**
     * True from onCreateView until onDestroyView. getWebView hides webView outside that span, even
     * though the field keeps its reference until onDestroy destroys the view.
     */
    private var webViewReady = false
    /**
     * Set together with customView by onShowCustomView, and used to tell the page when the
     * full-screen view goes away.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Non-null while a full-screen view is showing in mFrameLayout; onHideCustomView and onStop
     * clear it.
     */
    private var customView: View? = null
    /**
     * The lateinit views are assigned in onCreateView, so reading them before that throws.
     */
    private lateinit var mFrameLayout: FrameLayout
    lateinit var mProgressBar: ProgressBar
    /**
     * Shown in place of the WebView while BlurStateHolder reports blurred.
     */
    private lateinit var mBlurImageView: ImageView

    /**
     * When set, it replaces the page title in onReceivedTitle for pages that match none of the
     * listed hosts.
     */
    @JvmField
    protected var customTitle: String? = null

    /**
     * Passed as the keyword of each UrlRouter built in shouldOverrideUrlLoading.
     */
    @JvmField
    protected var sourceTag: String? = null
    @JvmField
    protected var webView: WebView? = null

    /**
     * Starts as the argument URL; loadInitialUrl replaces it with the shopId form before loading.
     */
    @JvmField
    protected var url: String? = null
    private var overlayAlpha = 0f
    /**
     * Both stay null unless ShopConfig.screenshotAlertEnabled is on; the detector is built in
     * onCreate and the alert in onCreateView.
     */
    private var screenshotDetector: ScreenshotDetector? = null
    private var screenshotAlert: ScreenshotAlert? = null

    /**
     * Only updates BlurStateHolder on the UI thread. The views are not touched here; onResume
     * reads the holder and swaps the WebView for the blur image.
     */
    fun showBlur() {
        activity?.runOnUiThread {
            BlurStateHolder.show()
        }
    }

    /**
     * The snackbar view is hidden before dismiss so it disappears at once. It runs on each history
     * update, each overridden link and onStop, so the alert goes away when the page changes or the
     * screen stops.
     */
    fun dismissScreenshotAlert() {
        if (screenshotAlert?.snackbar?.isShown == true) {
            screenshotAlert?.snackbar?.let {
                it.view.visibility = View.GONE
                it.dismiss()
            }
        }
    }

    /**
     * The view null check keeps this from touching mBlurImageView before onCreateView or after
     * onDestroyView. The swap back to the WebView happens only if the holder no longer reports
     * blurred after hide.
     */
    fun hideBlur() {
        activity?.runOnUiThread {
            BlurStateHolder.hide()
            // A page kept behind the blur shows again.
            if (view != null && !BlurStateHolder.instance.isBlurred()) {
                mBlurImageView.visibility = View.GONE
                webView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called once in onCreateView; subclasses override it to return a subclass of
     * WebViewClientImpl or another client.
     */
    open fun createWebViewClient(): WebViewClient {
        return WebViewClientImpl()
    }

    /**
     * Cleared by the first onResume, which calls loadInitialUrl, and saved in onSaveInstanceState.
     * A recreated fragment whose WebView history was restored therefore does not load the initial
     * URL again.
     */
    protected var isFirstLoad = true

    /**
     * From the arguments; false stops onReceivedTitle from showing any title at all.
     */
    private var isModifyTitle = true

    /**
     * Copied into UrlRouter.lineAppEnabled for each overridden link.
     */
    @JvmField
    var shouldInterceptLinks = true


    /**
     * Registered while the fragment is constructed, as the activity result API requires. The
     * result is parsed into URIs, or null when cancelled, and handed to the pending WebView
     * callback, which is cleared so it is answered once.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            fileChooserCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            )
            fileChooserCallback = null
        }

    /**
     * The WebView's pending upload callback; only one is kept at a time.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Lazy because requireActivity fails before the fragment is attached; it is first read in
     * onCreate when screenshot alerts are on.
     */
    private val providerLazy = lazy { PermissionHelper(PermissionRequester(requireActivity())) }

    override fun isEnabled(): Boolean = handleBack()

    /**
     * Returns true after going back one entry when the ready WebView has history. Returns false
     * when there is none or the view is not ready, leaving the back press to the caller.
     */
    open fun handleBack(): Boolean {
        val webView = getWebView()
        if (webView?.canGoBack() == true) {
            this.webView?.goBack()
            return true
        }
        return false
    }

    /**
     * Null outside the onCreateView to onDestroyView span, so callers do not act on a view whose
     * layout is gone.
     */
    fun getWebView(): WebView? {
        return if (webViewReady) webView else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the isDisplayHeader cookie to false on the default and the secondary cookie
        // domains, path /, here in onCreate so it is in place before the first load in onResume.
        setHasOptionsMenu(true)
        Navigator.setCookies(
            AdIdProvider.getDefaultCookieDomain(),
            "isDisplayHeader",
            "false",
            ShopConfig.getMainCookieDomain(), "/", context
        )
        Navigator.setCookies(
            AdIdProvider.getSecondaryCookieDomain(),
            "isDisplayHeader",
            "false",
            ShopConfig.getAltCookieDomain(), "/", context
        )

        // The detector is built only when alerts are enabled, and it takes the permission helper,
        // which is why providerLazy is resolved here.
        if (ShopConfig.screenshotAlertEnabled) {
            screenshotDetector = ScreenshotDetector(
                requireContext(),
                object : ScreenshotCallback {
                    override fun onScreenshotTaken() {
                        // The URL is read at screenshot time, so the check follows the page now
                        // shown rather than the initial url.
                        val currentUrl = webView?.url
                        if (currentUrl != null) {
                            val shouldShowAlert = "(?i)Pay\\S*/Info/PayAdvanced".toRegex().containsMatchIn(currentUrl) ||
                                "(?i)Pay\\S*/Info/Location/List".toRegex().containsMatchIn(currentUrl) ||
                                "(?i)Pay\\S*/Info/Location/Add".toRegex().containsMatchIn(currentUrl) ||
                                currentUrl.contains("MyAccount/LocationBooks", ignoreCase = true) ||
                                currentUrl.contains("Pay/Finish", ignoreCase = true) ||
                                currentUrl.contains("TradesOrder/TradesOrderDetail", ignoreCase = true) ||
                                currentUrl.contains("ReturnGoodsRequest/list", ignoreCase = true) ||
                                currentUrl.contains("ChangeGoodsRequest/list", ignoreCase = true)

                            if (shouldShowAlert) {
                                // screenshotAlert is created in onCreateView, so a screenshot
                                // taken before then shows nothing.
                                screenshotAlert?.snackbar?.show()
                            }
                        }
                    }
                },
                providerLazy.value
            )
        }

        // Each key is read only if present, so a missing key keeps the field's default.
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey(KEY_HTML)) {
                htmlContent = bundle.getString(KEY_HTML)
            }
            if (bundle.containsKey(KEY_URL)) {
                url = bundle.getString(KEY_URL)
                // The URL goes to the crash logger together with the package name, so crash
                // reports carry the page that was opened.
                if (url != null && activity?.packageName != null) {
                    Logger.getCrashLogger()
                        .logUrl(url!!, requireActivity().packageName)
                }
            }
            if (bundle.containsKey(KEY_LOAD_HOME_BTN)) {
                bundle.getBoolean(KEY_LOAD_HOME_BTN)
            }
            if (bundle.containsKey(KEY_IS_MODIFY_TITLE)) {
                isModifyTitle = bundle.getBoolean(KEY_IS_MODIFY_TITLE)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "HandlerLeak")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.webview_with_control, container, false)

        if (ShopConfig.screenshotAlertEnabled) {
            screenshotAlert =
                ScreenshotAlert(view.findViewById<View>(R.id.layout_screenshot_alert) as ViewGroup)
        }

        mFrameLayout = view.findViewById<View>(R.id.framelayout) as FrameLayout
        mProgressBar = view.findViewById<View>(R.id.progressbar) as ProgressBar
        mBlurImageView = view.findViewById<View>(R.id.webview_blur_iv) as ImageView
        webView = view.findViewById(R.id.webview_wv)

        // Set before the WebView is configured, so getWebView and handleBack return it from here
        // on.
        webViewReady = true

        webView?.let {
            it.requestFocus(View.FOCUS_DOWN)
            // The bridge is added here whatever the page is; exposeBridgeTo then removes it at
            // each page start outside the app domain.
            it.addJavascriptInterface(WebAppBridge(it), "Android")
            it.webViewClient = createWebViewClient()
            it.webChromeClient = ChromeClientImpl()
            val settings = it.settings
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            // JavaScript, DOM storage and script-opened windows are all enabled. Mixed content is
            // never allowed, so http subresources on an https page are blocked.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Overview mode together with a wide viewport fits the page width to the screen.
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            // DownloadListenerImpl gets the two AppConfig domains as its allowed list. A toast
            // shows when a download starts, and errors go to the crash logger.
            it.setDownloadListener(
                DownloadListenerImpl(
                    context = it.context,
                    downloadWhiteList = listOf(AppConfig.domain, AppConfig.alternateDomain),
                    onStartDownload = {
                        Toast.makeText(
                            it.context,
                            getString(R.string.webview_downloading_hint),
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    onDownloadError = { throwable -> Logger.getCrashLogger().logException(throwable) }
                )
            )
        }

        // Runs after the built-in setup, so an override can change any of the settings above.
        configureWebView(webView)
        return view
    }

    open fun configureWebView(webView: WebView?) {
        webView?.let { StringUtils.setupWebView(it) }
    }


    /**
     * The WebView is destroyed here rather than in onDestroyView, so its reference lives until the
     * fragment itself ends. Child views are removed before destroy.
     */
    override fun onDestroy() {
        webView?.let {
            it.settings.builtInZoomControls = true
            it.removeAllViews()
            it.destroy()
        }
        super.onDestroy()
    }

    /**
     * Final so a subclass cannot skip clearing webViewReady.
     */
    final override fun onDestroyView() {
        webViewReady = false
        super.onDestroyView()
    }

    @TargetApi(11)
    override fun onPause() {
        super.onPause()
        webView?.onPause()
        globalLayoutListener?.let {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
    }

    override fun onResume() {
        // The WebView resumes before super. The blur state is reapplied on every resume, so a blur
        // set while paused takes effect here.
        webView?.onResume()

        super.onResume()

        if (BlurStateHolder.instance.isBlurred()) {
            mBlurImageView.visibility = View.VISIBLE
            webView?.visibility = View.GONE
        } else {
            mBlurImageView.visibility = View.GONE
            webView?.visibility = View.VISIBLE
        }
        // The first page loads behind the blur too, so a screen that hides it until it has loaded still gets it.
        if (isFirstLoad) {
            isFirstLoad = false
            loadInitialUrl()
        }

        globalLayoutListener?.let {
            view?.viewTreeObserver?.addOnGlobalLayoutListener(it)
        }
    }

    /**
     * Restores isFirstLoad after recreation. When it is false the first onResume does not load
     * again and relies on the history restored in onViewStateRestored.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            isFirstLoad = savedInstanceState.getBoolean(KEY_IS_FIRST_LOAD)
        }
    }

    /**
     * Stores the WebView's back-forward state and the first-load flag in the same bundle; final so
     * subclasses keep both.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
        outState.putBoolean(KEY_IS_FIRST_LOAD, isFirstLoad)
    }

    /**
     * Screenshot observation runs only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        screenshotDetector?.startObserving()
    }

    override fun onStop() {
        super.onStop()
        dismissScreenshotAlert()
        // onStop cancels the observe job that startObserving began.
        screenshotDetector?.observeJob?.cancel()
        // A full-screen view still open at stop is ended through its callback and forgotten, so
        // the next onShowCustomView is not refused.
        if (customView != null) {
            customViewCallback?.onCustomViewHidden()
            customView = null
        }
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Puts the history saved in onSaveInstanceState back into the new WebView.
        savedInstanceState?.let { webView?.restoreState(it) }
    }

    fun loadInitialUrl() {

        if (url.isNullOrEmpty()) {
            htmlContent?.let {
                webView?.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            }
        } else {
            val initialUrl = url ?: throw IllegalArgumentException("Required value was null.")

            if (UrlUtils.isUrl(initialUrl)) {
                if (initialUrl != "http:/") {
                    val uri = initialUrl.toUri()
                    var hasShopIdQuery = false

                    // The name match ignores case, so ShopId=5 or shopid=5 both count and nothing
                    // is appended.
                    for (q in uri.queryParameterNames) {
                        if (q.equals("shopId", ignoreCase = true)) {
                            hasShopIdQuery = true
                            break
                        }
                    }

                    var loadUrl = initialUrl

                    // Append the shop id unless the URL already carries one
                    if (!hasShopIdQuery) {
                        val uriWithShopId = uri.buildUpon()
                            .appendQueryParameter("shopId", ShopConfig.getShopId().toString())
                            .build()
                        // The URL class only validates here; if it throws, loadUrl stays the
                        // original URL without shopId.
                        try {
                            loadUrl = URL(uriWithShopId.toString()).toString()
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                    }
                    // url keeps the shopId form, so later reads see the URL that was actually
                    // loaded.
                    url = loadUrl

                    this.loadUrl(loadUrl)
                } else {
                    Log.e("ShopApp", "WebViewWithControlsFragment ---> loadUrl/ INVALID URL")
                }
            } else {
                // The URL goes to whatever app handles it, and the activity finishes afterwards.
                if (initialUrl.startsWith("http://line")) {
                    activity?.let {
                        if (initialUrl.isNotEmpty()) {
                            val uri = initialUrl.toUri()
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            it.startActivity(intent)
                        }
                        it.finish()
                    }
                } else if (customTabsAvailable && useCustomTabs) {
                    // Records the launch, then opens the URL in the custom tab built below, with
                    // its title shown.
                    customTabLaunched = true
                    customTabsIntent.launchUrl(requireContext(), initialUrl.toUri())
                } else {
                    if (initialUrl != "http:/") {
                        loadUrl(initialUrl)
                    } else {
                        Log.e("ShopApp", "WebViewWithControlsFragment ---> loadUrl/ INVALID URL")
                    }
                }
            }
        }
    }

    fun loadUrl(url: String) {
        var urlWithAppLayout = url
        if (isAppDomainUrl(url)) {
            urlWithAppLayout = appendQueryParamIfAbsent(url, "layout", "app")
        }
        // Tracking records the URL as passed in, before the layout and scheme changes, with no
        // referrer and no history.
        trackPageVisit(url, null, emptyList())
        var finalUrl = urlWithAppLayout
        if (urlWithAppLayout.startsWith("http://", ignoreCase = true)) {
            finalUrl = urlWithAppLayout.toUri()
                .buildUpon()
                .scheme("https")
                .build()
                .toString()
        }

        if (!isAppDomainUrl(finalUrl) && ShopConfig.getExternalBrowserSetting().isEnabled()) {
            // The external intent gets the caller's url, not finalUrl, so the http-to-https
            // rewrite and layout=app are not applied there.
            activity?.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            activity?.finish()
        } else {
            webView?.let { exposeBridgeTo(it, finalUrl) }
            webView?.loadUrl(finalUrl)
        }
    }

    /** Gives the page the app's bridge only on the shop's own pages; any other page loses it. */
    private fun exposeBridgeTo(view: WebView, url: String) {
        // A new WebAppBridge is added each time, replacing any object already injected under the
        // same name.
        if (isAppDomainUrl(url)) {
            view.addJavascriptInterface(WebAppBridge(view), "Android")
        } else {
            view.removeJavascriptInterface("Android")
        }
    }

    /**
     * Reloads whatever page is current, not the initial url; final so subclasses keep this
     * behaviour.
     */
    final override fun refresh() {
        webView?.reload()
    }

    class LineShareData {
        var message: String? = null
        var hasMessage = false
    }

    /**
     * Set by WebViewClientImpl.onPageFinished once a password reset page has loaded, then passed
     * to UrlRouter as forgetPasswordVisited. Nothing here sets it back to false for the life of
     * the client.
     */
    class ForgetPwdTracker {
        var pwdForgotten = false
    }


    /**
     * Handles titles, full-screen custom views and file uploads. onProgressChanged is empty, so
     * mProgressBar is not updated from here.
     */
    inner class ChromeClientImpl : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {}

        /**
         * The first match wins. The first three hosts are checked on the lowercased full URL, the
         * next two on the lowercased scheme-specific part, and the last two on the raw URL; each
         * group shows a fixed string. Any other page shows customTitle, or the page title when
         * customTitle is null.
         */
        override fun onReceivedTitle(view: WebView, title: String) {

            val url = view.url
            if (this@WebViewWithControlsFragment.isModifyTitle) {
                if ((url?.lowercase(Locale.getDefault())?.contains("mfme.map.com") == true)
                    || (url?.lowercase(Locale.getDefault())?.contains("fmetest2.map.com.tw") == true)
                    || (url?.lowercase(Locale.getDefault())?.contains("ecmfme.map.com.tw") == true)
                ) {
                    showMessage(getString(R.string.shopping_cart_select_family))
                } else if (url != null && Uri.parse(url).schemeSpecificPart
                        .lowercase(Locale.getDefault())
                        .contains("emap.shopping7.com.tw/emap")
                    || url != null && Uri.parse(url).schemeSpecificPart
                        .lowercase(Locale.getDefault())
                        .contains("emap.pcsc.com.tw/mobilemap")
                ) {
                    showMessage(getString(R.string.shopping_cart_select_seven))
                } else if (url != null && url.contains("ecmap.hilife.com.tw/ecmap")
                    || url?.contains("ecmapdev.hilife.com.tw/ecmap") == true
                ) {
                    showMessage(getString(R.string.shopping_cart_select_hilife))
                } else {
                    showMessage(customTitle ?: title)
                }
            }
        }

        /**
         * Only one custom view is shown at a time, and a second request is ended at once through
         * its own callback. The WebView stays hidden and the frame stays in front until
         * onHideCustomView.
         */
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            if (customView != null) {
                callback.onCustomViewHidden()
                return
            }
            mFrameLayout.addView(view)
            customView = view
            customViewCallback = callback
            webView?.visibility = View.GONE
            mFrameLayout.visibility = View.VISIBLE
            mFrameLayout.bringToFront()
        }

        /**
         * The WebView comes back only when not blurred, so a blur set in the meantime keeps it
         * hidden. The stored callback is told last.
         */
        override fun onHideCustomView() {
            super.onHideCustomView()
            val shownView = customView
            if (shownView != null) {
                shownView.visibility = View.GONE
                mFrameLayout.removeView(shownView)
                customView = null
            }
            mFrameLayout.visibility = View.GONE
            if (!BlurStateHolder.instance.isBlurred()) {
                webView?.visibility = View.VISIBLE
            }
            customViewCallback?.onCustomViewHidden()
        }

        /**
         * Returns true when the picker launched, and fileChooserLauncher answers the callback
         * later. Returns false when no activity handles the intent; the callback is then dropped
         * here without an answer.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            callback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams,
        ): Boolean {
            super.onShowFileChooser(webView, callback, fileChooserParams)
            // An earlier callback is answered with null before it is replaced, so each one gets
            // exactly one answer.
            if (fileChooserCallback != null) {
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = null
            }

            fileChooserCallback = callback

            val intent = fileChooserParams.createIntent()
            try {
                // CATEGORY_OPENABLE limits the picker to items that can be opened as streams.
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                fileChooserLauncher.launch(intent)
            } catch (_: ActivityNotFoundException) {
                fileChooserCallback = null
                return false
            }

            return true
        }
    }




    /**
     * Subclasses set this before onResume. It is attached to the root view's tree observer in
     * onResume and removed in onPause.
     */
    @JvmField
    protected var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var useCustomTabs = false
    private var customTabsAvailable = false
    private var customTabLaunched = false

    /**
     * Built once on first use, with the title shown and a new-task flag on its intent.
     */
    private val customTabsIntent: CustomTabsIntent by lazy {
        CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build().apply {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }


    /**
     * Open so clients returned from createWebViewClient can extend it; the history update and SSL
     * error handlers are final.
     */
    open inner class WebViewClientImpl : WebViewClient() {
        private val forgetPwdTracker = ForgetPwdTracker()

        /**
         * Every change to the visited history dismisses the screenshot alert.
         */
        final override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            dismissScreenshotAlert()
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        /**
         * On each page start, it first sets or removes the bridge for the new URL, then takes the
         * previous history entry as referrer. It sends one screen event for the matching order and
         * return paths, a labeled event split by whether UrlUtils.isUrl accepts the URL, and a
         * page view to AgathaTracker.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            exposeBridgeTo(view, url)
            var refer: String? = null
            // canGoBack being true means there is an entry before the current one, so currentIndex
            // - 1 is a valid index.
            if (view.canGoBack()) {
                val history = view.copyBackForwardList()
                refer = history.getItemAtIndex(history.currentIndex - 1).url
            }
            val title = view.title
            if (UrlUtils.isUrl(url)) {
                if (UrlUtils.containsPath(url, "/V2/TradesOrder/TradesOrderList")) {
                    GaEventTracker.trackScreen(getString(R.string.ga_tradesorderlist))
                    GaEventTracker.logViewScreen(
                        getString(R.string.fa_trades_order_list),
                        null,
                        null, false
                    )
                } else if (UrlUtils.containsPath(url, "/V2/TradesOrder/TradesOrderDetail")) {
                    GaEventTracker.trackScreen(getString(R.string.ga_tradesorderdetail))
                    GaEventTracker.logViewScreen(
                        getString(R.string.fa_trades_order_detail),
                        null,
                        null, false
                    )
                } else if (UrlUtils.containsPath(url, "/V2/CancelGoodsRequest/list")) {
                    GaEventTracker.trackScreen(getString(R.string.ga_cancelgoodsrequest))
                    GaEventTracker.logViewScreen(
                        getString(R.string.fa_cancel_goods_request),
                        null,
                        null, false
                    )
                } else if (UrlUtils.containsPath(url, "/V2/ReturnGoodsRequest/list")) {
                    GaEventTracker.trackScreen(getString(R.string.ga_returngoodsrequest))
                    GaEventTracker.logViewScreen(
                        getString(R.string.fa_return_goods_request),
                        null,
                        null, false
                    )
                } else if (UrlUtils.containsPath(url, "/V2/ChangeGoodsRequest/list")) {
                    GaEventTracker.trackScreen(getString(R.string.ga_changegoodsrequest))
                    GaEventTracker.logViewScreen(
                        getString(R.string.fa_change_goods_request),
                        null,
                        null, false
                    )
                } else if (UrlUtils.containsPath(url, "/Shop/Introduce")) {
                    // The Introduce page counts only when query t equals 2; other values send no
                    // screen event.
                    if ("2" == url.toUri().getQueryParameter("t")) {
                        GaEventTracker.trackScreen(getString(R.string.ga_returngoodsinfo))
                        GaEventTracker.logViewScreen(
                            getString(R.string.fa_return_change_goods_detail),
                            null,
                            null, false
                        )
                    }
                }
                // Sent for every URL that isUrl accepts, whether or not a path matched above.
                GaEventTracker.trackLabeledEvent("SameSiteInAppBrowser", url, title)
            } else {
                GaEventTracker.trackLabeledEvent("OtherSiteInAppBrowser", url, title)
            }
            AgathaTracker
                .getInstance(RepoManager.getInstance().appContext)
                .sendWebPageView(url, GaEventTracker.previousScreen, refer)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The URL matches when it contains PASSWORD_RESET_URL anywhere. The flag then stays
            // true for all later link routing.
            if (url.indexOf(PASSWORD_RESET_URL) >= 0) forgetPwdTracker.pwdForgotten = true
        }

        /**
         * Only logs the error. The super call keeps the default WebViewClient handling, which
         * cancels the load.
         */
        final override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            super.onReceivedSslError(view, handler, error)
            Log.e(
                "ShopApp",
                "onReceivedSslError ---> MyWebViewClient/ onReceivedSslError()$error"
            )
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val fragment = this@WebViewWithControlsFragment

            // History is collected oldest first, up to but not including the current entry. It is
            // sent with the new URL, using the current page as referrer.
            val historyUrls = arrayListOf<String>()
            val history = view.copyBackForwardList()
            for (i in 0 until history.currentIndex) {
                val url = history.getItemAtIndex(i).url
                url?.let { historyUrls.add(it) }
            }
            trackPageVisit(url, view.url, historyUrls)
            dismissScreenshotAlert()

            // The router gets the source tag, the password-reset flag, the share parser and
            // shouldInterceptLinks before it picks a handler.
            val requestData = UrlRouter()
            requestData.keyword = fragment.sourceTag
            requestData.config = WebFragment.LoginPageState().apply { forgetPasswordVisited = forgetPwdTracker.pwdForgotten }
            requestData.shareContent = WebFragment.ShareTextParser(url, LINE_SHARE_URL)
            requestData.lineAppEnabled = shouldInterceptLinks

            // A link in the app's own scheme goes to TargetAction and skips the router.
            val isAppUrl = url.toUri().scheme == ShopConfig.appScheme.value
            val isHttps = url.startsWith("http://", ignoreCase = true)

            var finalUrl = if (isHttps) {
                url.toUri()
                    .buildUpon()
                    .scheme("https")
                    .build()
                    .toString()
            } else {
                url
            }

            val shouldOverride = isAppDomainUrl(finalUrl)
            val linkHandler: UrlHandler? = if (isAppUrl) {
                TargetAction()
            } else {
                requestData.route(activity, finalUrl)
            }

            // A router handler, an app-domain URL or an http link each sends the link to a
            // handler. A router handler takes priority over LoadUrlAction.
            if (linkHandler != null || shouldOverride || isHttps) {
                if (shouldOverride) {
                    finalUrl = appendQueryParamIfAbsent(finalUrl, "layout", "app")
                }
                val handler: UrlHandler = linkHandler ?: LoadUrlAction(finalUrl)
                // If the handler throws, false lets the WebView load the original url itself.
                try {
                    handler.open(activity, fragment, view, finalUrl)
                    return true
                } catch (_: Exception) {
                    return false
                }
            }

            return false
        }
    }

    companion object {
        /**
         * Prefix handed to ShareTextParser for each overridden link.
         */
        private const val LINE_SHARE_URL = "https://line.naver.jp/R/msg/text/?"
        private const val PASSWORD_RESET_URL = "https://mall.example/login/ForgetPwd?"
        /**
         * Argument keys read in onCreate; KEY_IS_FIRST_LOAD is the key used in the saved instance
         * state.
         */
        private const val KEY_HTML = "com.torlanix.extra.html"
        private const val KEY_URL = "com.torlanix.extra.url"
        private const val KEY_LOAD_HOME_BTN = "com.torlanix.extra.loadHomeBtn"
        private const val KEY_IS_MODIFY_TITLE = "com.torlanix.extra.ismodifytitle"
        private const val KEY_IS_FIRST_LOAD = "com.torlanix.saveinstance.isfirstload"

        /**
         * Static so it runs without an instance. It sends the URL, the Webview page type, the
         * previous screen, the history list and the referrer to AgathaTracker, using the
         * application context from RepoManager.
         */
        @JvmStatic
        fun trackPageVisit(
            originUrl: String,
            referrerUrl: String?,
            historyUrl: List<String>,
        ) {
            AgathaTracker.getInstance(RepoManager.getInstance().appContext)
                .sendWebpageService(
                    originUrl,
                    AgathaPage.Webview.value,
                    GaEventTracker.previousScreen,
                    historyUrl,
                    referrerUrl
                )
        }
    }

}
