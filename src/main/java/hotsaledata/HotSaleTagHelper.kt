package hotsaledata

import android.content.Context

/**
 * Whether product cards show hot-sale tags. The shop configuration names no such setting, so
 * the tags stay off.
 */
class HotSaleTagHelper(context: Context) {
    val enable: Boolean = false

    fun loadConfig(): Boolean = enable

    /** Whether lists keep sold-out products: no shop setting hides them, so they stay. */
    fun showSoldOutProducts(): Boolean = true
}
