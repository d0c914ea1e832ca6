package paystate

import android.content.Context

/** The pay page's stored state (two values), reset when a payment finishes. */
class PayFinishStore(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.payfinish", Context.MODE_PRIVATE)

    var firstValue: String
        get() = prefs.getString("first", "") ?: ""
        set(value) = prefs.edit().putString("first", value).apply()

    var secondValue: String
        get() = prefs.getString("second", "") ?: ""
        set(value) = prefs.edit().putString("second", value).apply()
}
