package shopsettings

import android.content.Context

/**
 * The pay step's tracking state: whether the pay page reports purchases itself (its tracking
 * events) and the last order it reported.
 */
class CheckoutStore(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.checkout.tracking", Context.MODE_PRIVATE)

    fun checkEnabled(): Boolean = prefs.getBoolean("page.tracking.enabled", false)

    var trackedId: String
        get() = prefs.getString("tracked.id", "") ?: ""
        set(value) = prefs.edit().putString("tracked.id", value).apply()
}
