/*
 * Runs the app's startup screen: on each resume it checks the device and permissions, then starts
 * a round of parallel network requests for app settings, CDN data, redirect whitelist,
 * non-Google-Play info and external browsers. Each response, success or failure, sets a public
 * ready flag and calls navigateWhenReady, which does nothing until eleven flags are true. Once
 * they are, it saves the ad-tracking source and posts navigateRunnable, which picks a destination
 * from the launch intent, the dynamic link or the deferred deep link, starts it and finishes this
 * screen. Companion functions let the separate listener and subscriber classes, which receive this
 * activity, drive the same steps. Subscriptions are cleared on pause and at the start of each
 * round, and the pending navigation is removed on destroy.
 */
package com.torlanix

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.View

import com.facebook.applinks.AppLinkData
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.torlanix.data.aes.CipherData
import com.torlanix.data.model.censor.NonGooglePlay
import com.torlanix.data.model.externalbrowser.ExternalBrowser
import com.torlanix.data.model.notify.NotifyRegister
import com.torlanix.data.model.redirectwhitelist.WhitelistInfo
import com.torlanix.graphql.api.AppSettingsQuery
import com.torlanix.main.WelcomeOfflineView
import com.torlanix.retrofit.TorlaNixApiClient

import app.core.TokenRegisterObserver as AppOpenSubscriber
import app.core.AppSettingsMapper
import app.core.CensorInfoObserver as CensorInfoSubscriber
import app.core.WelcomeFailureListener as DynamicLinkFailureListener
import app.core.DynamicLinkSuccessListener
import app.core.CurrencyRateObserver as ExchangeRateSubscriber
import app.core.WelcomeRegisterObserver as NotifyRegisterSubscriber
import app.core.OfflineDialog
import app.core.OfflineViewDismissListener as OfflineRetryListener
import app.core.WelcomeRetryFunction
import app.core.WelcomeAdidFunction
import app.core.ShopApp
import com.torlanix.R
import app.core.RedirectHelper
import app.core.RedirectIntentBuilder
import app.core.LanguageSettingsObserver as ShopLanguagesSubscriber
import app.core.OpenAppNotificationFunction
import app.core.WelcomeDataObserver as StartupSettingsSubscriber
import app.core.UdidProvider
import app.core.WelcomePageRepository as WelcomeRepository
import app.retail.status.BaseActivity
import app.cms.config.AppConfig
import app.core.common.config.ConsentPreferences
import app.core.common.config.LayoutType
import app.facebook.DeferredLinkListener
import app.facebook.FacebookManager
import app.facebook.DeferredLinkHandler as DeferredAppLinkListener
import app.facebook.UriHolder as DeferredDeepLink
import com.torlanix.base.views.dialog.AlertDialogFragment
import app.core.common.flavor.FlavorConfig
import app.rx.ErrorLoggingSubscriber
import y3.DisposableBag
import app.prefs.store.NonGooglePlayStore
import app.theme.ThemeColorManager
import app.core.api.RetrofitFactory
import app.core.infra.DebugLogger
import app.core.security.PermissionHelper
import app.core.security.PermissionResult
import app.core.startup.Bootstrapper
import app.analytics2.AdvertisingIdProvider
import app.analytics2.AdIdFetcher as AdvertisingIdSource
import app.analytics2.GaEventTracker as AnalyticsHelper
import app.core.usb.UsbDebugChecker
import app.core.network.ApiGlobals as NineYiWSConfig
import app.core.data.model.welcome.AppSettings
import app.core.data.model.welcome.ConsentSettings

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import launch.LaunchTracker
import util.StringUtils

class WelcomePageActivity : BaseActivity() {

    /**
     * The Elapsed fields hold millisecond durations measured from startTime. In this class only
     * appSettingsElapsed is assigned, in applyAppSettings, and trackTiming sends it under the name
     * "ap".
     */
    @JvmField
    var appStateElapsed: Long = 0L
    @JvmField
    var registerElapsed: Long = 0L
    @JvmField
    var tokenUpdateElapsed: Long = 0L
    @JvmField
    var dynamicLinkElapsed: Long = 0L
    @JvmField
    var appSettingsElapsed: Long = 0L
    @JvmField
    var shopContractElapsed: Long = 0L
    @JvmField
    var remoteConfigElapsed: Long = 0L
    @JvmField
    var cmsSettingElapsed: Long = 0L

    /**
     * These lateinit fields are assigned in onCreate, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var redirectHelper: RedirectHelper
    /**
     * A new empty holder is made in each onCreate. navigateRunnable uses its uri only when the
     * login, redirect-activity and dynamic-link cases do not apply.
     */
    lateinit var deepLinkData: DeferredDeepLink
    /**
     * Also works as a marker. While it is null, showOfflineView inflates the offline layout and
     * creates offlineDialog. Once it is set, later calls only re-show that dialog.
     */
    @JvmField
    var offlineView: WelcomeOfflineView? = null
    /**
     * Enabled in onCreate and disabled in onDestroy. navigateWhenReady writes the state of the
     * ready flags to it.
     */
    @JvmField
    var logger: DebugLogger? = null
    /**
     * Assigned only on the first showOfflineView call, so it must not be read before the offline
     * layout has been shown.
     */
    lateinit var offlineDialog: OfflineDialog
    lateinit var bootstrapper: Bootstrapper
    /**
     * Read only in the dynamic-link branch of navigateRunnable, that is, when fromFdl is true.
     * This class never assigns it.
     */
    @JvmField
    var pendingUri: Uri? = null
    lateinit var welcomeRepository: WelcomeRepository

    lateinit var permissionHelper: PermissionHelper

    lateinit var advertisingIdProvider: AdvertisingIdProvider

    /**
     * Each ready flag marks one startup request as finished, whether it succeeded or failed.
     * navigateWhenReady goes on only when all eleven gating flags are true. resetReadyFlags clears
     * them before each round, so a round that was only partly finished earlier cannot trigger
     * navigation.
     */
    @JvmField
    var cdnHostReady = false
    @JvmField
    var gcmReady = false
    @JvmField
    var shopContractReady = false
    @JvmField
    var shopCustomReady = false
    @JvmField
    var cmsSettingReady = false
    @JvmField
    var censorInfoReady = false
    @JvmField
    var fdlReady = false
    /**
     * Not one of the readiness gates. When true, it selects the dynamic-link branch in
     * navigateRunnable.
     */
    @JvmField
    var fromFdl = false
    @JvmField
    var redirectWhitelistReady = false
    @JvmField
    var nonGooglePlayReady = false
    @JvmField
    var externalBrowserReady = false

    @JvmField
    var facebookTriggered = false

    /**
     * resetReadyFlags clears these two with the others, but navigateWhenReady does not wait for
     * them.
     */
    @JvmField
    var languagesLoaded = false
    @JvmField
    var currencyRatesLoaded = false

    @JvmField
    var isShowingCheck = false
    @JvmField
    var isWaiting = false

    /**
     * Set when an online round starts in onPermissionResult. applyAppSettings subtracts it from
     * the current time to get appSettingsElapsed.
     */
    @JvmField
    var startTime: Long = 0L
    @JvmField
    var advertisingIdElapsed: Long = 0
    @JvmField
    var censorInfoElapsed: Long = 0
    /**
     * Built with the no-argument constructor while the activity's fields are set up, so it posts
     * to the main thread. onDestroy removes any pending navigateRunnable from it, so a destroyed
     * screen does not navigate.
     */
    @JvmField
    val handler = Handler()

    /**
     * This class only reads it. It picks the first-open or the app-open analytics event in
     * navigateRunnable.
     */
    @JvmField
    var isFirstOpen = false

    /**
     * Holds every Rx subscription made here. Clearing its compositeDisposable in onPause and at
     * the start of each online round cancels requests still in flight, so their late results
     * cannot set flags for a round that has been replaced.
     */
    @JvmField
    var disposables = DisposableBag()

    /**
     * Runs on the main thread once every gate is ready. The first matching case wins: login
     * required and session manager not enabled, then an explicit redirect activity in the extras,
     * then a dynamic link, then a deferred deep link, then the plain extras with an optional url
     * extra. The builder's intent is started first, with any targetIntent above it, and the screen
     * always finishes.
     */
    @JvmField
    var navigateRunnable = Runnable {
        // The builder holds the activity weakly. Its target intent is tagged as coming from the
        // welcome page before any branch adds extras or a URI.
        val redirect = RedirectIntentBuilder(WeakReference(this@WelcomePageActivity))
        redirect.getTargetIntent()?.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)

        var targetIntent: Intent? = null
        // In the login case no extras or URI are given to the builder, so the redirect intent
        // starts unchanged and the session manager's fragmentClass screen sits on top of it.
        if (!ShopApp.instance.getSessionManager().isEnabled && AppConfig.isLoginRequired()) {
            targetIntent = Intent(this@WelcomePageActivity,
                    ShopApp.instance.getSessionManager().fragmentClass)
        } else if (hasRedirectActivity(this@WelcomePageActivity)) {
            // A launch from a push notification is logged as a press event, with the message text
            // as the label, before the redirect is handled.
            if (intent.extras!!.containsKey("com.torlanix.gcm.notify.message")) {
                val text = intent.extras!!.getString("com.torlanix.gcm.message.text")
                val cbd = intent.extras!!.getSerializable("com.torlanix.gcm.message.cbd") as HashMap<*, *>?
                AnalyticsHelper.trackLabeledEvent(getString(R.string.ga_category_gcm_msg), getString(R.string.ga_action_push_press), text)
            }

            val activity: Activity = this@WelcomePageActivity
            // With the hasparent extra, the named class is started directly with all of this
            // intent's extras, but only if the package manager reports it as exported. Otherwise
            // targetIntent stays null and only the builder's intent starts. Without hasparent, the
            // extras go to the builder instead.
            if (activity.intent != null && activity.intent.extras != null
                    && activity.intent.extras!!.containsKey("com.torlanix.redirect.hasparent")) {
                val redirectClass = intent.extras!!.get("com.torlanix.redirect.activity") as? Class<*>
                if (isExportedActivity(redirectClass)) {
                    targetIntent = Intent(this@WelcomePageActivity,
                            redirectClass!!).apply { putExtras(intent) }
                }
            } else {
                redirect.putExtras(intent.extras)
            }
        } else if (fromFdl) {
            // Open the dynamic link target
            redirect.putExtras(Bundle().apply { putBoolean("com.torlanix.welcomepageactivity.from.fdl", fromFdl) })
            redirect.setUri(pendingUri)
            redirect.getTargetIntent()?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            AnalyticsHelper.trackDeepLink(pendingUri)
        } else if (deepLinkData.uri != null) {
            // Use the deferred deep link if there is one
            redirect.setUri(deepLinkData.uri)
            AnalyticsHelper.trackDeepLink(deepLinkData.uri)
        } else {
            // Default case: all launch extras are forwarded to the builder. A url extra, if
            // present, becomes the redirect URI and is tracked as a deep link.
            redirect.putExtras(intent.extras)

            // Handle redirecting with url path
            if (intent != null &&
                    intent.extras != null &&
                    intent.extras!!.containsKey("com.torlanix.welcomepageactivity.url")) {
                val uri = Uri.parse(intent.extras!!.getString("com.torlanix.welcomepageactivity.url"))
                redirect.setUri(uri)
                AnalyticsHelper.trackDeepLink(uri)
            }
        }

        if (isFirstOpen) {
            AnalyticsHelper.logAppOpen(getString(R.string.fa_first_open))
        } else {
            AnalyticsHelper.logAppOpen(getString(R.string.fa_app_open))
        }

        // Start the redirect intent followed by the target intent, skipping nulls
        val intents = arrayOf(targetIntent)
        val starter = redirect.activity
        // If the weak reference has already been cleared, nothing is started, but finish still
        // runs below.
        if (starter != null) {
            val list = listOfNotNull(redirect.getTargetIntent(), *intents)
            starter.startActivities(list.toTypedArray())
        }

        // The screen finishes after every navigation attempt, so Back does not return to it.
        finish()
    }

    /**
     * Sets up the helpers and, if the permission check passes, logs the launch URI as a campaign.
     * No startup requests begin here; they begin from onResume through onPermissionResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bootstrapper = Bootstrapper()
        advertisingIdProvider = AdvertisingIdProvider.getInstance()
        logger = DebugLogger.getInstance()
        logger!!.enabled = true
        AnalyticsHelper.startSession(this)

        LaunchTracker.getInstance().apply {
            isEnabled = false
        }

        redirectHelper = RedirectHelper(this)
        deepLinkData = DeferredDeepLink()
        welcomeRepository = WelcomeRepository()
        permissionHelper = PermissionHelper(this)

        // Need to handle DeepLink for first
        val startIntent = intent
        // Putting intent into a local ties the callback to the intent that was present during
        // onCreate.
        permissionHelper.check { callHandleIntentUri(startIntent, it) }
        trackScreenView = false
    }

    /**
     * The pending navigation is removed before anything else is torn down. Errors from clearing
     * the log buffer are swallowed so that the logger is always disabled afterwards.
     */
    override fun onDestroy() {
        handler.removeCallbacks(navigateRunnable)
        super.onDestroy()
        logger!!.apply {
            try {
                buffer.setLength(0)
            } catch (e: Exception) {
                // Ignore all exceptions.
            }
            enabled = false
        }
    }

    override fun onPause() {
        super.onPause()
        // clear, unlike dispose, cancels the current requests but keeps the composite usable for
        // the next round started from onResume.
        disposables.compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()

        // The content view is set again on every resume. The Px layout is used when the configured
        // layout type maps to LayoutType.Px.
        setContentView(if (LayoutType.from(AppConfig.getLayoutType()) === LayoutType.Px) R.layout.welcome_page_px else R.layout.welcome_page)

        val root = findViewById<View>(R.id.welcome_root)
        val provider = ThemeColorManager.getInstance()
        // The background starts as the manager's main theme color. When theming is enabled, the
        // stored "mainThemeColor" string is used if present, otherwise the config default. Either
        // string goes through Color.parseColor, for example "#FF0000", which throws on a format it
        // cannot read. The stored value, even if null, is cached only when the key is absent.
        var color = provider.mainThemeColor
        val defaultColor = AppConfig.defaultThemeColor
        if (provider.isThemeEnabled) {
            val keyColor = provider.getStoredColor("mainThemeColor")
            if (keyColor != null) {
                color = Color.parseColor(keyColor)
            } else {
                color = Color.parseColor(defaultColor)
            }
            if (!ThemeColorManager.cachedColors.containsKey("mainThemeColor")) {
                ThemeColorManager.cachedColors["mainThemeColor"] = keyColor
            }
        }
        root.setBackgroundColor(color)


        // Each resume reruns the device and permission check. If it passes, a full new startup
        // round begins.
        permissionHelper.check { onPermissionResult(it) }
    }

    /**
     * Builds a non-cancelable alert with a single OK button for USB debugging and another for a
     * rooted device. OK always exits the app, and when both conditions hold, both dialogs are
     * shown under the same tag.
     */
    fun showPermissionErrors(it: PermissionResult) {
        if (it.isUsbDebugging) {
            val errorMessage = getString(R.string.alert_usb_debugging_error_message)
            val positiveText = getString(R.string.ok)
            val listener = DialogInterface.OnClickListener { dialog, which ->
                exitApp()
            }
            val messageTag = "com.torlanix.dialogs.alertDialog"
            val alertDialog = AlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", null)
            bundle.putString("message", errorMessage)
            bundle.putBoolean("cancelable", false)
            bundle.putString("positiveButtonText", positiveText)
            bundle.putString("negativeButtonText", null)
            alertDialog.arguments = bundle
            alertDialog.positiveListener = listener
            alertDialog.negativeListener = null
            alertDialog.show(supportFragmentManager, messageTag)
        }

        if (it.isRooted) {
            val errorMessage = getString(R.string.alert_root_error_message)
            val positiveText = getString(R.string.ok)
            val listener = DialogInterface.OnClickListener { dialog, which ->
                exitApp()
            }
            val messageTag = "com.torlanix.dialogs.alertDialog"
            val alertDialog = AlertDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", null)
            bundle.putString("message", errorMessage)
            bundle.putBoolean("cancelable", false)
            bundle.putString("positiveButtonText", positiveText)
            bundle.putString("negativeButtonText", null)
            alertDialog.arguments = bundle
            alertDialog.positiveListener = listener
            alertDialog.negativeListener = null
            alertDialog.show(supportFragmentManager, messageTag)
        }
    }

    /**
     * The session is reset only if it is enabled. System.exit(0) then ends the process, so nothing
     * queued after finish gets to run.
     */
    fun exitApp() {
        if (ShopApp.instance.getSessionManager().isEnabled) {
            ShopApp.instance.getSessionManager().reset()
        }
        finish()
        System.exit(0)
    }

    /**
     * Clears the fourteen round flags, including fromFdl and the two load flags that do not gate
     * navigation. It does not touch isFirstOpen, pendingUri or deepLinkData.
     */
    fun resetReadyFlags() {
        cdnHostReady = false
        gcmReady = false
        facebookTriggered = false
        shopContractReady = false
        cmsSettingReady = false
        shopCustomReady = false
        censorInfoReady = false
        fdlReady = false
        fromFdl = false
        redirectWhitelistReady = false
        nonGooglePlayReady = false
        externalBrowserReady = false
        languagesLoaded = false
        currencyRatesLoaded = false
    }

    /**
     * Returns false for a null class, for a class not declared in this package's manifest, which
     * raises NameNotFoundException, and for a class declared as not exported.
     */
    private fun isExportedActivity(cls: Class<*>?): Boolean {
        if (cls == null) return false
        return try {
            packageManager.getActivityInfo(ComponentName(this, cls), 0).exported
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * All timings go under the product-page category with the label "wcp", and the value is in
     * milliseconds.
     */
    fun trackTiming(name: String, value: Long) {
        AnalyticsHelper.sendTiming(
                getString(R.string.ga_category_product_page), "wcp", name, value)
    }

    /**
     * If the check fails, the error dialogs are shown. With no network, the offline view is shown
     * and no requests are made. Otherwise the order matters: old subscriptions are cancelled,
     * flags are reset and startTime is recorded before four requests are started in parallel.
     */
    fun onPermissionResult(it: PermissionResult) {
        if (it.isPassed) {
            if (AppConfig.isDebugMode()) {
                UsbDebugChecker.getInstance().isEnabled = false
            }

            if (StringUtils.isNetworkAvailable(this@WelcomePageActivity)) {
                // Online: start fetching the startup data
                disposables.compositeDisposable.clear()
                resetReadyFlags()
                startTime = System.currentTimeMillis()
                queryCdnHost()
                fetchRedirectWhitelist()
                checkNonGooglePlay()
                fetchExternalBrowsers()
            } else {
                showOfflineView()
            }
        } else {
            showPermissionErrors(it)
        }
    }

    fun showOfflineView() {
        if (offlineView == null) {
            setContentView(R.layout.welcome_page_offline)
            offlineView = findViewById(R.id.offline_view)
            offlineView!!.setOnOffineClickListener(object : WelcomeOfflineView.OnOfflineClickListener {})
            offlineDialog = OfflineDialog(this, OfflineRetryListener(this))
        } else if (!offlineDialog.dialog.isShowing) {
            offlineDialog.dialog.show()
        }
    }

    /**
     * Called after each startup response. It is a no-op until all eleven gates are true, and only
     * then does it store the ad-tracking source and post the navigation.
     */
    fun navigateWhenReady() {
        logger!!.log(
                "mGetGCM " + gcmReady + " mGetCDNHost " + cdnHostReady + " mIsFacebookTrigger " + facebookTriggered + " mIsGetShopContractSetting " + shopContractReady + " mIsGetShopCustomSetting " + shopCustomReady + " mIsCensorInfoBack " + censorInfoReady + " mCmsSettingBack " + cmsSettingReady + " mIsGetFDL " + fdlReady + "mIsRedirectWhitelistBack" + redirectWhitelistReady
        )

        if (gcmReady
                && cdnHostReady
                && facebookTriggered
                && shopContractReady
                && shopCustomReady
                && censorInfoReady
                && cmsSettingReady
                && fdlReady
                && redirectWhitelistReady
                && nonGooglePlayReady
                && externalBrowserReady
        ) {

            val sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)

            // For a push-notification launch, adtrackid is the frcode extra, or "direct" when that
            // is missing or empty. The expiry is now plus 86,400,000 ms; for example, now = 5,000
            // gives timekey 86,405,000.
            if (intent.extras != null
                    && intent.extras!!.containsKey("com.torlanix.welcomepageactivity.fromwhere")
                    && intent.extras!!.get("com.torlanix.welcomepageactivity.fromwhere") == "FromGcm") {
                // Save adTrackId
                val rf = intent.getStringExtra("com.torlanix.welcomepageactivity.frcode")
                val editor = sharedPreference.edit()

                if (rf != null && !rf.isEmpty()) {
                    editor.putString("AdTrackingHelper.adtrackid", rf)
                } else
                editor.putString("AdTrackingHelper.adtrackid", "direct")

                editor.putLong("AdTrackingHelper.timekey", TimeUnit.DAYS.toMillis(1L) + System.currentTimeMillis())
                // commit writes synchronously, so the tracking values are stored before the
                // navigation is posted.
                editor.commit()
            } else if (intent.extras != null
                    && intent.extras!!.getBoolean("com.torlanix.welcomepageactivity.from.ref", false)) {
                if (intent.extras == null || !intent.extras!!.getBoolean("com.torlanix.welcomepageactivity.from.thirdpartypay", false)) {
                    // Use adTrackId from redirect
                    val editor = sharedPreference.edit()

                    editor.putString("AdTrackingHelper.adtrackid", "ref")
                    editor.putLong("AdTrackingHelper.timekey", TimeUnit.DAYS.toMillis(1L) + System.currentTimeMillis())
                    editor.commit()
                }
            }
            handler.post(navigateRunnable)
        }
    }

    /**
     * Requests app settings by shop ID. Only after applyAppSettings has set cdnHost and rebuilt
     * cdnService does it request languages and exchange rates, so those calls use the new service.
     * On error it shows the offline view and leaves cdnHostReady false, so navigation waits for a
     * retry.
     */
    fun queryCdnHost() {
        disposables.compositeDisposable.add(TorlaNixApiClient.executeBackupCall(AppSettingsQuery(AppConfig.getShopId()))
                .map(AppSettingsMapper)
                .subscribeWith(object : ErrorLoggingSubscriber<AppSettings>() {
                    override fun onNext(shopInfo: AppSettings) {
                        applyAppSettings(this@WelcomePageActivity, shopInfo)

                        disposables.compositeDisposable.add(TorlaNixApiClient.instance.cdnService
                                .getShopAvailableLanguages(AppConfig.getAppVersion())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ShopLanguagesSubscriber(this@WelcomePageActivity)))
                        disposables.compositeDisposable.add(TorlaNixApiClient.instance.appCdnService
                                .getCurrencyExchangeRate()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(ExchangeRateSubscriber(this@WelcomePageActivity)))
                    }

                    override fun onError(e: Throwable) {
                        StringUtils.logError(e)
                        callShowOfflineView(this@WelcomePageActivity)
                    }

                }))
    }

    /**
     * A failure still marks the flag ready, so a missing browser list never blocks startup. On
     * success the list is kept in AppConfig and also saved as JSON in the list preferences.
     */
    fun fetchExternalBrowsers() {
        disposables.compositeDisposable.add(TorlaNixApiClient.instance.appCdnService.getExternalBrowserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorLoggingSubscriber<ExternalBrowser>() {
                    override fun onNext(externalBrowser: ExternalBrowser) {
                        externalBrowserReady = true

                        val list = externalBrowser.getUrls().also {
                            AppConfig.externalBrowsers = it
                            AppConfig.getListPreferences().externalBrowsersJson = NineYiWSConfig.gson.toJson(it)
                        }

                        navigateWhenReady()
                    }

                    override fun onError(trace: Throwable) {
                        externalBrowserReady = true

                        navigateWhenReady()
                    }
                }))
    }

    /**
     * Only flavors that can be non-Google make the request, with the region in lowercase. For the
     * others the flag is set and navigateWhenReady is called right away, in the same call.
     */
    fun checkNonGooglePlay() {
        if(FlavorConfig.current.canBeNonGoogle()){
            disposables.compositeDisposable.add(TorlaNixApiClient.instance.appCdnService
                    .getNonGooglePlayInfo(AppConfig.getRegion().lowercase(), AppConfig.getShopId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : ErrorLoggingSubscriber<NonGooglePlay>(){
                        override fun onNext(nonGooglePlay: NonGooglePlay) {
                            NonGooglePlayStore.getInstance(this@WelcomePageActivity)
                                    .apply {
                                        appVersionName = nonGooglePlay.getAppVersion()
                                        updateTime = nonGooglePlay.getUpdateTime()
                                        isNonGooglePlay = nonGooglePlay.isNonGooglePlay()
                                    }
                            nonGooglePlayReady = true
                            navigateWhenReady()
                        }

                        override fun onError(trace: Throwable) {
                            nonGooglePlayReady = true
                            navigateWhenReady()
                        }

                    }))
        } else {
            nonGooglePlayReady = true
            navigateWhenReady()
        }

    }

    /**
     * Starts four independent lookups: the Firebase dynamic link, the censor info, the
     * advertising-ID chain and the Facebook deferred app link. Their results go to listener and
     * subscriber classes that are given this activity.
     */
    fun fetchStartupData() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(DynamicLinkSuccessListener(this))
                .addOnFailureListener(DynamicLinkFailureListener(this))


        if(FlavorConfig.current.canBeNonGoogle()) {
            disposables.compositeDisposable.add(TorlaNixApiClient.instance.appCdnService.getCensorInfo(
                    AppConfig.getRegion().uppercase(),
                    String.format("s%06d", AppConfig.getShopId()),
                    String.format(
                            "censor_%s_%s.json",
                            AppConfig.getAppVersion(),
                            AppConfig.censorVersion
                    )
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(CensorInfoSubscriber(this)))
        } else {
            // Only the flag is set here. The check takes effect when a later response calls
            // navigateWhenReady.
            censorInfoReady = true
        }

        // The ID is fetched on an io thread, and the later steps receive items on the main thread.
        // WelcomeRetryFunction replaces the stream only for errors raised up to that point; errors
        // from the notification or welcome-page steps after it reach StartupSettingsSubscriber
        // directly. BUFFER keeps every emission when the later steps are slower.
        disposables.compositeDisposable.add(Observable.create(AdvertisingIdSource(advertisingIdProvider))
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(WelcomeAdidFunction(this))
                .onErrorResumeNext(WelcomeRetryFunction(this))
                .flatMap(OpenAppNotificationFunction(this))
                .flatMap { welcomeRepository.loadWelcomePage(it) }
                .subscribeWith(StartupSettingsSubscriber(this)))

        // The deferred app link is fetched with the FacebookManager session.
        // DeferredAppLinkListener pairs that session with a callback that holds this activity.
        val deepLinkManager = FacebookManager.getInstance()
        val callback = WelcomeDeferredLinkListener(this)
        val deepLinkHandler = deepLinkManager.session
        AppLinkData.fetchDeferredAppLinkData(this, DeferredAppLinkListener(deepLinkHandler, callback))
    }

    /**
     * Same pattern as the browser list: an error is logged and the flag is still set, so the
     * whitelist never blocks startup. On success the list is kept in AppConfig and saved as JSON.
     */
    fun fetchRedirectWhitelist(){
        disposables.compositeDisposable.add(TorlaNixApiClient.instance.appCdnService.getRedirectWhitelist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ErrorLoggingSubscriber<List<WhitelistInfo>>() {
                    override fun onNext(list: List<WhitelistInfo>) {

                        // Save the redirect whitelist
                        AppConfig.redirectWhitelist = list
                        AppConfig.getListPreferences().redirectWhitelistJson = NineYiWSConfig.gson.toJson(list)

                        redirectWhitelistReady = true
                        navigateWhenReady()
                    }

                    override fun onError(e: Throwable) {
                        StringUtils.logError(e)
                        redirectWhitelistReady = true
                        navigateWhenReady()
                    }
                }))
    }

    /** Resumes the start once the deferred app link has been fetched (DeferredLinkHandler). */
    open class DelayedStartCallback(@JvmField val activity: WelcomePageActivity)

    /**
     * Gets the activity field from DelayedStartCallback and the DeferredLinkListener contract, and
     * declares no members of its own.
     */
    class WelcomeDeferredLinkListener(activity: WelcomePageActivity) : DelayedStartCallback(activity), DeferredLinkListener

    companion object {

        @JvmStatic
        fun callShowOfflineView(activity: WelcomePageActivity) {
            activity.showOfflineView()
        }


        @JvmStatic
        fun callTryNavigate(activity: WelcomePageActivity) {
            activity.navigateWhenReady()
        }


        @JvmStatic
        fun callFetchStartupData(activity: WelcomePageActivity) {
            activity.fetchStartupData()
        }

        /**
         * True whenever the launch extras contain the redirect-activity key, whatever its value.
         */
        @JvmStatic
        fun hasRedirectActivity(activity: WelcomePageActivity): Boolean {
            return activity.intent != null && activity.intent.extras != null
                    && activity.intent.extras!!.containsKey("com.torlanix.redirect.activity")
        }

        /**
         * The order matters: cdnHost must be set before createCdnService builds the service that
         * queryCdnHost uses next. This function sets cdnHostReady but does not call
         * navigateWhenReady itself.
         */
        @JvmStatic
        fun applyAppSettings(activity: WelcomePageActivity, shopInfo: AppSettings){
            activity.appSettingsElapsed = System.currentTimeMillis() - activity.startTime
            activity.trackTiming("ap", activity.appSettingsElapsed)

            AppConfig.cdnHost = shopInfo.cdnDomain

            TorlaNixApiClient.instance.cdnService = RetrofitFactory.createCdnService(ShopApp.instance.httpClient)

            AppConfig.getSiteSettings().isEnabled = shopInfo.officialShopAvailable
            AppConfig.getSiteSettings().isVisible = shopInfo.forcedOfficialDomain
            AppConfig.getSiteSettings().url = shopInfo.officialShopDomain
            AppConfig.getSiteSettings().domain = shopInfo.mobileDomain

            AppConfig.featureSettings.isEnabled = shopInfo.fbFanPageWebView

            AppConfig.remoteFlagEnabled = shopInfo.antiFraud

            activity.cdnHostReady = true
        }

        /**
         * Copies the two consent flags into ConsentPreferences.
         */
        @JvmStatic
        fun callApplyPrivacyFlags(activity: WelcomePageActivity, privacy: ConsentSettings) {
            ConsentPreferences.getInstance(activity).isAnalyticsConsented = privacy.isAnalyticsConsented
            ConsentPreferences.getInstance(activity).isAdsConsented = privacy.isAdsConsented
        }

        /**
         * A non-empty url extra wins over intent.data. If the check did not pass, or neither
         * source gives a URI, no campaign is logged.
         */
        @JvmStatic
        fun callHandleIntentUri(intent: Intent, given: PermissionResult): Unit {
            if (given.isPassed) {
                var uri: Uri? = null

                if (!TextUtils.isEmpty(intent.getStringExtra("com.torlanix.welcomepageactivity.url"))) {
                    uri = Uri.parse(intent.getStringExtra("com.torlanix.welcomepageactivity.url"))
                } else {
                    uri = intent.data
                }
                if (uri != null) {
                    AnalyticsHelper.logCampaign(uri)
                }
            }
        }

        /**
         * mAction 0 sends an encrypted, signed registration; mAction 1 tracks app open and updates
         * the token. Any other value does nothing.
         */
        @JvmStatic
        fun callRegisterPushToken(activity: WelcomePageActivity, token: String?, mAction: Int) {
            val mAdvertisingId = activity.advertisingIdProvider.getAdvertisingId()

            if (mAction == 0) {
                // UDID falls back to ANDROID_ID when the advertising ID is empty. AdvertisingId
                // still receives the possibly empty advertising ID.
                var UDID = mAdvertisingId
                if (UDID.isEmpty()) {
                    UDID = Settings.Secure.getString(
                            activity.contentResolver, Settings.Secure.ANDROID_ID
                    )
                }

                val notifyRegister = NotifyRegister()
                notifyRegister.UDID = UDID
                notifyRegister.ShopID = AppConfig.getShopId()
                notifyRegister.PlatformID = "Android"
                notifyRegister.token = token
                notifyRegister.AdvertisingId = mAdvertisingId
                notifyRegister.appVer = AppConfig.getAppVersion()

                val json = NineYiWSConfig.gson.toJson(notifyRegister)
                val cipherKeys = NineYiWSConfig.apiConfig.aesCipher
                var signature = ""
                val cipherData = CipherData()

                // AES/CBC encryption of the request body
                var cipherText: String
                try {
                    // The JSON is encoded as UTF-16LE, so each ASCII character becomes two bytes,
                    // then encrypted with AES-CBC and PKCS7 padding. The key is headerBytes and
                    // the IV is its first 16 bytes, and the result is Base64 without line breaks.
                    // On any failure cipherText is empty and the request is still sent.
                    val bytes = json.toByteArray(charset("UTF-16LE"))
                    val keySpec = SecretKeySpec(cipherKeys.headerBytes, "AES")
                    val ivSpec = IvParameterSpec(cipherKeys.headerBytes, 0, 16)
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                    val encoded = Base64.encode(cipher.doFinal(bytes), Base64.NO_WRAP)
                    cipherText = String(encoded, charset("UTF-8"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    cipherText = ""
                }
                cipherData.cipherText = cipherText

                // The timestamp is seconds since the epoch plus 28800, as a decimal string. For
                // example, 1,700,000,000,000 ms gives "1700028800".
                val timeStamp = (System.currentTimeMillis() / 1000L + 28800L).toString()
                cipherData.timeStamp = timeStamp

                // HMAC-SHA512 signature over timestamp, salt and cipher text, as hex
                try {
                    // The HMAC input is the timestamp, cipherKeys.text and cipherText joined in
                    // that order. Adding 256 to each byte and dropping the first hex digit gives
                    // two digits with a leading zero: byte 10 gives 266, "10a", then "0a"; byte -1
                    // gives 511, then "ff". A 64-byte digest gives 128 characters, and on failure
                    // the signature stays empty.
                    val macKey = SecretKeySpec(cipherKeys.bodyBytes, "HmacSHA512")
                    val mac = Mac.getInstance("HmacSHA512")
                    mac.init(macKey)
                    val digest = mac.doFinal(String.format("%s%s%s", timeStamp, cipherKeys.text, cipherText).toByteArray(charset("UTF-8")))
                    val buffer = StringBuffer()
                    for (b in digest) {
                        buffer.append(Integer.toString((b.toInt() and 0xff) + 256, 16).substring(1))
                    }
                    signature = buffer.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                cipherData.signature = signature

                // The request carries only these three fields; the plain JSON is not sent.
                val map = HashMap<String, String>()
                map["timeStamp"] = cipherData.timeStamp
                map["cipherText"] = cipherData.cipherText
                map["signature"] = cipherData.signature

                activity.disposables.compositeDisposable.add(TorlaNixApiClient.instance.webApiService
                        .getNotifyRegisterRequest(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(NotifyRegisterSubscriber(activity, token)))
            } else if (mAction == 1) {
                // The app-open event is always tracked. The token update is sent only when UDID is
                // non-empty and token is non-null.
                val AppVer: String = AppConfig.getAppVersion()
                val UDID: String = UdidProvider().getUdid()
                AnalyticsHelper.trackSimpleEvent(
                        activity.getString(R.string.ga_category_app_open), activity.getString(R.string.ga_action_app_open))
                if (UDID.isNotEmpty() && token != null) {
                    activity.disposables.compositeDisposable.add(TorlaNixApiClient.getNotifyUpdateToken(UDID, token, mAdvertisingId, AppVer)
                            .subscribeWith(AppOpenSubscriber(activity, token)))
                }
            }
        }

    }
}
