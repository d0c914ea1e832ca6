package config

import android.content.Context
import app.util.LocaleManager

/** The currency the user pays in, which a pay sheet is asked in. */
class LocaleConfig(private val context: Context) {
    fun getConfig(): String = LocaleManager.getSelectedCurrency(context)
}
