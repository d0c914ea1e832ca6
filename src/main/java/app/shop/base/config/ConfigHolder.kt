package app.shop.base.config

import android.content.Context
import android.content.SharedPreferences

/**
 * The lists the start-up calls fetch (external browsers, redirect and scheme whitelists), kept
 * as JSON in the shop's preferences so that a later start reads them before the fetch returns.
 */
class ConfigHolder(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.config.lists", Context.MODE_PRIVATE)

    var externalBrowsersJson: String
        get() = prefs.getString("externalBrowsers", "") ?: ""
        set(value) = prefs.edit().putString("externalBrowsers", value).apply()

    var redirectWhitelistJson: String
        get() = prefs.getString("redirectWhitelist", "") ?: ""
        set(value) = prefs.edit().putString("redirectWhitelist", value).apply()

    var schemeWhitelistJson: String
        get() = prefs.getString("schemeWhitelist", "") ?: ""
        set(value) = prefs.edit().putString("schemeWhitelist", value).apply()
}
