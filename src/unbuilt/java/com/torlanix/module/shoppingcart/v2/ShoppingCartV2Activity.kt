/*
 * Shows the shopping cart as a Compose screen whose top bar, title and body all draw from one
 * ShoppingCartViewModel, which is also given to the back handler and the menu container. onCreate
 * clears cookies, copies member login fields into the member preferences if they are not yet
 * synced, passes email, phone and country code to analytics, resets the refresh flag, binds the
 * Compose dependencies and sets the content. Every resume and every new intent refreshes the
 * tracking keys and the view model's auth token. A resume also reloads the cart when
 * ActivityFlags.shouldRefresh is raised, while a new intent reapplies the route URL and then
 * reloads. Finishing removes all order types from the session and plays a slide-out animation.
 */
package com.torlanix.module.shoppingcart.v2

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import backpress.ActivityBackHandler
import binding.ShoppingCartComposeDeps
import cartresource.AnimResIds2
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.ShoppingCartV2Arg
import config.AuthInfo
import config.LoginPreferences
import download.DownloadListenerImpl
import flags.ActivityFlags
import payment.PaymentResultHelper
import preference.PreferenceProvider
import preference.PreferenceScope
import prefsync.PreferenceItem
import prefsync.PreferenceType
import prefsync.PreferenceUtils
import product.ProductAdapterHolder
import resource.AnimResIds
import routeargs.NavArgsLazy
import session.SessionManager
import shop.ShopConfig
import shop.ShopInfoHolder
import shop.ShopPreferences
import state.BackState
import task.ReloadCartTask
import tracking.TrackingHelper
import util.AppLogger

/**
 * 購物車 V2 Activity
 * 使用 Jetpack Compose 實作
 */
class ShoppingCartV2Activity : NyBaseActionBarActivity() {

    // ==================== ViewModel 與 Tracking ====================

    private val cartViewModel = ShoppingCartViewModel()
    private val trackingHelperLazy = lazy { TrackingHelper(this) }
    /**
     * The top bar reads this state on each composition; its value chooses the navigation icon, the
     * click action, the enabled flag and the horizontal offset.
     */
    private val backState: MutableState<BackState> = mutableStateOf(BackState.Back)
    /**
     * The back handler gets the same view model as the screen, together with this activity's
     * back-press dispatcher.
     */
    private val backHandler = ActivityBackHandler(
        cartViewModel,
        onBackPressedDispatcher,
    )

    // ==================== Compose 依賴與支付 ====================

    private val composeDepsLazy = lazy {
        // This is created lazily and then bound in onCreate before setContent runs.
        ShoppingCartComposeDeps(
            ProductAdapterHolder(this@ShoppingCartV2Activity).imageUrlsProvider,
        )
    }
    /**
     * MenuContainer receives this same instance, and onActivityResult forwards every result to it,
     * so results reach the helper the menu was given.
     */
    private val paymentResultHelper = PaymentResultHelper()
    /**
     * The lazy holder is passed to MenuContainer unevaluated; the listener, its shop info and its
     * settings adapter are built on the first read of value.
     */
    private val adapterLazy = lazy {
        DownloadListenerImpl(this@ShoppingCartV2Activity, ShopInfoHolder(this@ShoppingCartV2Activity).shopInfo, SettingsAdapter(this@ShoppingCartV2Activity), CouponTabItem.BonusBanner)
    }

    /** 同步 tracking helper 中的用戶資訊 */
    private fun syncTrackingKeys() {
        // Called from both onResume and onNewIntent, so the tracking keys reflect the current
        // tokens each time the screen comes back.
        with(getTrackingHelper()) {
            // A token key is set only when that token is non-null; a null token means no call is
            // made for that key.
            authInfo.getServerTokenSuKey2()?.let { setTrackingKey("uAUTH", it) }
            authInfo.getServerTokenSuKey()?.let { setTrackingKey("AUTH", it) }
            setTrackingKey("appVer", ShopConfig.getAppVersion())

            // A stored and valid ad track id is sent as trace-fr; otherwise "direct" is recorded
            // both in the ad helper and as the trace-fr key.
            if (adTrackingHelper.preferences.contains("AdTrackingHelper.adtrackid") &&
                adTrackingHelper.isAdTrackIdValid()
            ) {
                setTrackingKey("trace-fr", adTrackingHelper.getAdTrackId())
            } else {
                adTrackingHelper.setTrackFrom("direct")
                setTrackingKey("trace-fr", "direct")
            }

            // The view model's repository gets the same server token that was set as the AUTH
            // tracking key.
            cartViewModel.repository.requestInfo.authToken = AuthInfo.getInstance(this@ShoppingCartV2Activity).getServerTokenSuKey()

            // Null tokens are written as empty strings, so both crash-report keys are set on every
            // sync.
            AppLogger.getInstance().getCrashlytics().setCustomKey(
                "auth",
                authInfo.getServerTokenSuKey() ?: "",
            )
            AppLogger.getInstance().getCrashlytics().setCustomKey(
                "uAuth",
                authInfo.getServerTokenSuKey2() ?: "",
            )
        }
    }

    private fun getTrackingHelper(): TrackingHelper {
        return trackingHelperLazy.value
    }

    // ==================== 生命週期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 移除所有 cookie
        getTrackingHelper().removeCookies()

        // 同步登入資訊至 member preferences
        val memberPref = PreferenceProvider.getPreferences(this, PreferenceScope.BrivaNor)
        // Thirteen member fields are copied from the login preferences, all as strings except
        // gender, which is a Long. The copy happens only while the member preferences report that
        // they are not synced.
        if (!PreferenceUtils.isSynced(memberPref)) {
            val loginPref = LoginPreferences.get(this)
            val keys: MutableList<PreferenceItem> = ArrayList()
            keys.add(PreferenceItem("com.login.member.typedef", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.fullname", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.gender", PreferenceType.Long))
            keys.add(PreferenceItem("com.login.member.barcode", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.barcodetype", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.einvoicecarrier", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.first.name", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.last.name", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.email", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.birthday", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.cellphone", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.country.code", PreferenceType.String))
            keys.add(PreferenceItem("com.login.member.country.profile.id", PreferenceType.String))
            PreferenceUtils.sync(memberPref, loginPref, keys)
        }
        // takeIf turns empty stored values into null, so analytics receives null rather than ""
        // for a missing email, phone or country code.
        AnalyticsTracker.getInstance().setUserProfile(
            this,
            memberPref.getString("com.login.member.email", "")?.takeIf { it.isEmpty().not() },
            memberPref.getString("com.login.member.cellphone", "")?.takeIf { it.isEmpty().not() },
            memberPref.getString("com.login.member.country.code", "")?.takeIf { it.isEmpty().not() },
        )

        // The flag is cleared here so that the onResume following creation does not submit an
        // extra ReloadCartTask.
        ActivityFlags.shouldRefresh = false

        composeDepsLazy.value.bind(this)

        setContent {
            val titleText by cartViewModel.title.observeAsState()

            Scaffold(
                topBar = {
                    val backState by this@ShoppingCartV2Activity.backState
                    MenuContainer(
                        cartViewModel = cartViewModel,
                        adapterLazy = adapterLazy,
                        paymentResultHelper = paymentResultHelper,
                    ) {
                        TopAppBar(
                            backgroundColor = Color.White,
                            modifier = Modifier.shadow(4.dp),
                            navigationIcon = {
                                val navigationAlpha: Float by animateFloatAsState(if (backState == BackState.Back) 1f else 0f)

                                IconButton(
                                    onClick = backState.getOnClickBack(),
                                    enabled = backState.enabled,
                                    modifier = Modifier
                                        .graphicsLayer {
                                            // navigationAlpha animates between 1 in the Back state
                                            // and 0 otherwise, and it scales a -24dp shift. The
                                            // 24dp-wide button therefore sits 24dp to the left in
                                            // the Back state and at zero offset otherwise.
                                            translationX = navigationAlpha * dp2Px(
                                                dp = -24.dp,
                                            )
                                        }
                                        .width(24.dp),
                                ) {
                                    backState.Icon()
                                }
                            },
                            title = {
                                Text(
                                    text = AnnotatedString(text = titleText ?: ""),
                                    color = Black37,
                                    style = ts_18_bold,
                                    maxLines = 1,
                                )
                            },
                            actions = {
                                MenuRow(it)
                            },
                        )
                    }
                },
            ) { paddingValues ->
                ShoppingCartBody(cartViewModel, paddingValues)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Order types are removed after super.finish; the pending transition set next replaces the
        // default exit animation with a slide-out.
        SessionManager.removeAllOrderTypes(null)
        overridePendingTransition(
            AnimResIds.none_anim,
            AnimResIds2.leave_bottom,
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent runs first so that getIntent() below returns the new intent's route arguments.
        setIntent(intent)
        syncTrackingKeys()
        handleRouteArgs(getIntent())
        cartViewModel.reload()
    }

    override fun onResume() {
        super.onResume()
        syncTrackingKeys()
        // The flag is cleared before the task is submitted, so each time shouldRefresh is raised
        // it leads to one ReloadCartTask.
        if (ActivityFlags.shouldRefresh) {
            ActivityFlags.shouldRefresh = false
            cartViewModel.submitTask(ReloadCartTask())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the super call, the payment helper receives every result, whatever its request
        // code.
        paymentResultHelper.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleRouteArgs(intent: Intent) {
        // Missing extras are replaced by an empty Bundle before the arguments are parsed.
        val arg = NavArgsLazy(ShoppingCartV2Arg::class) { intent.extras ?: Bundle() }.value

        // An empty targetUrl falls back to the shop preferences' fallback URL. The chosen URL goes
        // to the view model, and onNewIntent reloads right after this call.
        val targetUrl = arg.targetUrl.let { url ->
            if (url.isEmpty()) {
                ShopPreferences(this).fallbackUrl
            } else {
                url
            }
        }
        cartViewModel.updateUrl(targetUrl)
    }
}
