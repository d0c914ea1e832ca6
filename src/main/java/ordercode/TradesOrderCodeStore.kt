package ordercode

import android.content.Context

/** The code of the last order whose purchase was reported, so it is reported once. */
class TradesOrderCodeStore(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.tradesorder", Context.MODE_PRIVATE)

    var orderCode: String?
        get() = prefs.getString("TradesOrderCode", null)
        set(value) = prefs.edit().putString("TradesOrderCode", value).apply()
}
