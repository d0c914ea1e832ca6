package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.view.ActionProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.view.MenuItemCompat
import app.cms.config.AppConfig
import app.core.ShopApp
import app.core.ViewIds
import app.prefs.store.CookiePreferences
import app.rx.ErrorLoggingSubscriber
import app.util.Logger
import app.util.Predicate
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.Locale

/** Small helpers shared by the screens: text, errors, device state and subscribers. */
object StringUtils {

    /** The shop's short form of the request's link, from the web API. */
    @JvmStatic fun createShortUrl(request: app.shorturl.ShortUrlRequest): io.reactivex.Flowable<String> =
        com.torlanix.retrofit.TorlaNixApiClient.instance.webApiService.getShortUrl(request.url).map { it.Data }


    /** The short form of the request's link with its UTM marks, to share. */
    @JvmStatic fun share(request: app.shop.base.share.ShareRequest): io.reactivex.Flowable<String> =
        createShortUrl(app.shorturl.ShortUrlRequest(request.link))

    /** Lower-cases a URL or key so that matching ignores case. */
    @JvmStatic fun normalize(text: String): String = text.lowercase(Locale.ROOT)

    /** Decodes a URL's escapes and trims it, for matching against known URLs. */
    @JvmStatic fun normalizeUrl(url: String): String = Uri.decode(url).trim()

    @JvmStatic fun normalizeType(type: String?): String = type?.lowercase(Locale.ROOT) ?: ""

    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic fun valueOrDefault(text: String?, default: String): String = text ?: default

    @JvmStatic fun toSafeString(text: String?): String = text ?: ""

    @JvmStatic fun isDebugMode(): Boolean = AppConfig.isDebugMode()

    @JvmStatic fun getLayoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

    @JvmStatic fun getInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

    @JvmStatic fun join(items: List<*>?): String = items?.joinToString(", ") ?: ""

    @JvmStatic fun <T> findFirst(items: List<T>?, predicate: Predicate<T>): T? = items?.firstOrNull { predicate.evaluate(it) }

    /** Lets a web view keep the cookies its pages set, those of other hosts included. */
    @JvmStatic fun setupWebView(webView: WebView) = CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

    /** Links inside web pages are routed to the app's screens; no setting turns that off here. */
    @JvmStatic fun isRoutingDisabled(): Boolean = false

    /** A member is logged in while the backend's AUTH cookie is stored. */
    @JvmStatic fun isLoggedIn(): Boolean = CookiePreferences.getInstance(ShopApp.context).getAuthToken() != null

    /** The lines of a text, in order ("" for an empty line); none for null. */
    @JvmStatic fun splitToList(text: String?): List<String> = text?.split("\n") ?: emptyList()

    /** The fragment shown in the activity's content frame, or null when none is. */
    @JvmStatic fun getCurrentFragment(activity: Activity): Fragment? =
        (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(ViewIds.content_frame)

    @JvmStatic fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** Less than a tenth of the heap is left. */
    @JvmStatic fun isLowMemory(): Boolean {
        val runtime = Runtime.getRuntime()
        val free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
        return free < runtime.maxMemory() / 10
    }

    /** Under low memory the main activity is started afresh before another screen opens. */
    @JvmStatic fun shouldRestartMainActivity(): Boolean = isLowMemory()

    @Suppress("DEPRECATION")
    @JvmStatic fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The forced-logout version list is always checked at start. */
    @JvmStatic fun isForceLogoutEnabled(): Boolean = true

    /** First-download coupons in the coupon lists follow the shop's display setting and the member's take. */
    @JvmStatic fun isFirstDownloadCouponEnabled(): Boolean = true

    @Suppress("DEPRECATION")
    @JvmStatic fun getActionProvider(item: MenuItem): ActionProvider? = MenuItemCompat.getActionProvider(item)

    /** Lets one click through per [intervalMs]; clicks in between are dropped. */
    @JvmStatic fun setThrottledClickListener(view: View, intervalMs: Long, listener: View.OnClickListener) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= intervalMs) {
                last = now
                listener.onClick(it)
            }
        }
    }

    /** The app navigates with its bottom navigation bar, the screens' current layout. */
    @JvmStatic fun isNewNavigation(): Boolean = true

    /** The url (or path) holds a match of [pattern], e.g. a shop path after its "/ref/{shopId}" prefix. */
    @JvmStatic fun matchesUrlPrefix(url: String, pattern: String): Boolean = Regex(pattern).containsMatchIn(url)

    @JvmStatic fun isPackageInstalled(context: Context, packageName: String): Boolean =
        context.packageManager.getLaunchIntentForPackage(packageName) != null

    /** The app is installed at [versionCode] or later. */
    @Suppress("DEPRECATION")
    @JvmStatic fun isAppInstalled(context: Context, packageName: String, versionCode: Int): Boolean =
        runCatching { context.packageManager.getPackageInfo(packageName, 0).versionCode >= versionCode }.getOrDefault(false)

    @JvmStatic fun openUrl(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Opens the store page of [packageName]. */
    @JvmStatic fun openStore(context: Context, packageName: String) = openUrl(context, "market://details?id=$packageName")

    /** Whether Google Play services, which push messages need, are on the device and up to date. */
    @JvmStatic fun isPlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /** Google's own dialog that asks to install or update Play services. */
    @JvmStatic fun showPlayServicesDialog(activity: Activity) {
        val availability = GoogleApiAvailability.getInstance()
        availability.getErrorDialog(activity, availability.isGooglePlayServicesAvailable(activity), 0)?.show()
    }

    @JvmStatic fun logError(throwable: Throwable) = Logger.getInstance().logError(throwable)
    @JvmStatic fun logException(throwable: Throwable) = Logger.getInstance().logException(throwable)
    @JvmStatic fun handleError(throwable: Throwable) = Logger.getInstance().logException(throwable)

    @JvmStatic fun <T> createErrorLoggingSubscriber(): ErrorLoggingSubscriber<T> = createDefaultSubscriber { }

    @JvmStatic fun <T> createDefaultSubscriber(action: (T) -> Unit): ErrorLoggingSubscriber<T> =
        object : ErrorLoggingSubscriber<T>() {
            override fun onNext(t: T) = action(t)
        }
}

/** The text without its leading and trailing blanks. */
fun String.trimText(): String = trim()

/** The app of [packageName] is installed; false without a context or a package. */
fun isAppInstalled(context: Context?, packageName: String?): Boolean =
    context != null && packageName != null && StringUtils.isPackageInstalled(context, packageName)
