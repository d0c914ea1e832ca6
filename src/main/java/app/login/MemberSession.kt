/*
 * Adapts the login module's stored member data to the ComponentConfig contract. The getters read
 * phone, country code, last login version and login type from LoginPrefs, and reset() clears the
 * signed-in state across several stores in a fixed order. The three preference wrappers are built
 * once per instance from ShopApp.context, so that context must be set before construction.
 * refresh() records the current login version, and getSubtitle() reads it back.
 */
package app.login

import android.webkit.CookieManager
import com.facebook.login.LoginManager
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.module.login.LoginMainActivity
import app.core.MemberPreferences
import app.core.ShopApp
import app.ui.radio.Navigator
import app.display.CallbackHost
import app.display.FavoriteStore
import app.facebook.FacebookManager
import app.bridge.component.ComponentConfig
import app.login.prefs.LoginPrefs
import app.brivanor.BrivaNorPreferences
import app.brivanor.data.BrivaNorData
import app.login.verifytype.LoginType
import app.prefs.store.CookiePreferences
import app.cms.config.AppConfig
import app.util.date.DateRangeUtils
import app.ui.net.AdIdProvider
import android.content.Context
import java.io.File
import de.greenrobot.event.EventBus

/**
 * Exposes the login module's member session (phone, country code, login cookie,
 * last login version) through the [ComponentConfig] contract and clears it on logout.
 */
class MemberSession(val fbComponent: FacebookManager): ComponentConfig {

    val cookieStore = CookiePreferences.getInstance(ShopApp.context)
    val authPrefs = BrivaNorPreferences(ShopApp.context)
    val loginPrefs = LoginPrefs(ShopApp.context)

    override fun getActivityClass(): Class<*> =
        Class.forName("app.login.fragment.ThirdPartyOAuthFragment")
    override fun getFragmentClass(): Class<*> =
        LoginMainActivity::class.java
    override fun getAction(): String =
        loginPrefs.preferences.getString("torlaNixCellPhone", "") ?: ""
    /**
     * Reads the stored login version and removes every 'v', so 'v2' yields '2'. A missing value,
     * or any exception while reading, yields '0'.
     */
    override fun getSubtitle(): String =
        try {
            (loginPrefs.preferences.getString("com.torlanix.module.login.last.login.version", "0") ?: "0")
                .replace("v", "")
        } catch (e: Exception){
            "0"
        }
    /**
     * Falls back to 886 when no country code is stored, which includes after reset() removes it.
     */
    override fun getTitle(): String =
        loginPrefs.preferences.getString("com.torlanix.country.code", "886") ?: "886"
    override fun isVisible(): Boolean =
        loginPrefs.isEnabled
    override fun isEnabled(): Boolean =
        loginPrefs.isLoggedIn
    override fun isReady(): Boolean =
        loginPrefs.isReady
    override fun isLegacyEnabled(): Boolean =
        cookieStore.authToken != null

    override fun refresh() {
        // commit() writes synchronously, so the version is persisted before refresh returns.
        loginPrefs.preferences.edit()
            .putString("com.torlanix.module.login.last.login.version", AppConfig.getLoginVersion()).commit()
    }

    override fun reset() {

        authPrefs.prefs.edit().run {
            remove("com.login.member.typedef")
            remove("com.login.member.fullname")
            remove("com.login.member.gender")
            remove("com.login.member.barcode")
            remove("com.login.member.barcodetype")
            apply()
        }

        MemberPreferences().run {
            // Each MemberPreferences instance is new and its prefs may not be loaded yet, so it is
            // initialised before editing.
            if (prefs == null) {
                initPrefs()
            }
            prefs.edit().remove("com.login.member.member.cardid").apply()
        }

        // Posts 0 to observers of the VIP count, then empties favorites and recomputes their
        // count.
        CallbackHost.vipMemberCount.postValue(0)
        FavoriteStore(ShopApp.context).run {
            preferences.edit().clear().apply()
            updateFavoriteCount()
        }

        cookieStore.prefs.edit()
            .remove("com.torlanix.cookie.auth").commit()
        // Sets AUTH to an empty value with an expiry from DateRangeUtils on both cookie domains,
        // so CookieManager drops the login cookie.
        CookieManager.getInstance().run {
            setCookie(AdIdProvider.getDefaultCookieDomain(), "AUTH" + "=; expires=" + DateRangeUtils.getExpiredDateString())
            setCookie(AdIdProvider.getSecondaryCookieDomain(), "AUTH" + "=; expires=" + DateRangeUtils.getExpiredDateString())
        }

        BrivaNorData.isNeedRefresh = false
        BrivaNorData.isTwBrivaNor = false
        BrivaNorData.barcode = null

        // After these removals, getAction() returns an empty string and getTitle() falls back to
        // 886.
        loginPrefs.preferences.edit().remove("torlaNixCellPhone").commit()
        loginPrefs.preferences.edit().remove("com.torlanix.country.code").commit()

        // When this check runs, everything above is already cleared. A null Facebook session makes
        // reset stop here with NullPointerException, so the Facebook logout and all later steps
        // are skipped.
        if (fbComponent.session == null) {
            throw NullPointerException()
        }
        LoginManager.getInstance().logOut()

        ShopApp.context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE)
            .edit().clear().apply()
        val file = File(ShopApp.context.getDir("imageDir", Context.MODE_PRIVATE), "membercard.png")
        file.delete()

        // A null componentModule likewise aborts reset before the cookie header is rebuilt and the
        // badge event is posted.
        if (ShopApp.shopApi.componentModule == null) {
            throw NullPointerException()
        }

        (ShopApp.instance ?: throw NullPointerException()).run {
            // Rebuilds the app-wide cookie header after the auth cookie has been expired.
            cookie = Navigator.buildCookieHeader(ShopApp.application)
        }

        // Posted last, after every store above has been cleared.
        EventBus.getDefault().post(SideBarBrivaNorBadgeEvent())

    }

    override fun isNormalAccount(): Boolean = loginPrefs.loginType == LoginType.Normal

    override fun isFacebookAccount(): Boolean = loginPrefs.loginType == LoginType.Facebook

    override fun isThirdPartyAccount(): Boolean = loginPrefs.loginType == LoginType.ThirdParty

    override fun hide() {
        // Posts a plain String event, which only EventBus subscribers that accept String receive.
        EventBus.getDefault().post("onUserLoggedIn")
    }
}
