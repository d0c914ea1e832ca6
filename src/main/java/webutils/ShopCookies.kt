package webutils

import android.content.Context
import app.cms.config.AppConfig
import app.core.ShopApp
import app.ui.net.AdIdProvider
import app.ui.radio.Navigator
import com.google.gson.Gson

/**
 * The cookies the shop's web pages read: the member's (set up after the cookies are cleared) and
 * the tracking ones.
 */
object ShopCookies {
    enum class Mode { Empty }

    /** After the cookies were cleared ([Mode.Empty]), sets the member's cookies again. */
    @JvmStatic
    fun setUp(context: Context?, mode: Mode) {
        Navigator.syncAuthCookies(context ?: ShopApp.context)
    }

    /** Sets a tracking cookie on the shop's domain. */
    @JvmStatic
    fun track(gson: Gson, key: String, value: String?, shopId: Int) {
        Navigator.setCookies(AdIdProvider.getDefaultCookieDomain(), key, value, AppConfig.ApiSettings.domain, "/", ShopApp.context)
    }
}
