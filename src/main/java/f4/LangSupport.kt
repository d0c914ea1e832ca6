package f4

import android.content.Context
import app.util.LocaleManager

/** Whether the app shows the shop's own language, the one its stores and referees are named in. */
object LangSupport {
    @JvmStatic
    fun isSupported(context: Context?): Boolean {
        context ?: return false
        val selected = LocaleManager.getSelectedLanguage(context)
        return selected.isEmpty() || selected == LocaleManager.getDefaultLanguage(context)
    }
}
