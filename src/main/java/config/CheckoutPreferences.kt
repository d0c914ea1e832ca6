package config

import android.content.Context

/** The address the last web checkout filled in, which a finished payment clears. */
class CheckoutPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.checkout", Context.MODE_PRIVATE)

    var addressInfo: String
        get() = prefs.getString("address.info", "") ?: ""
        set(value) = prefs.edit().putString("address.info", value).apply()

    var addressDetailInfo: String
        get() = prefs.getString("address.detail.info", "") ?: ""
        set(value) = prefs.edit().putString("address.detail.info", value).apply()
}
