package q2

import android.content.Context
import app.util.LocaleManager

/** The shopper's language and currency settings. */
class LocaleConfig(private val context: Context) {
    fun currentCurrency(): String = LocaleManager.getCurrencyCode(context)
}
