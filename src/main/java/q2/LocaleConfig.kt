package q2

import android.content.Context
import app.util.LocaleManager

/** The shopper's language and currency settings. */
class LocaleConfig(val context: Context) {
    fun currentCurrency(): String = LocaleManager.getCurrencyCode(context)

    /** The language the app shows: the one chosen, else the shop's default. */
    fun getCurrentLocale(): String =
        LocaleManager.getSelectedLanguage(context).ifEmpty { LocaleManager.getDefaultLanguage(context) }
}
