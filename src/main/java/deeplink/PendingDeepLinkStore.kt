package deeplink

import android.content.Context
import android.content.SharedPreferences

/** A link kept for the page it leads through; read once. */
class PendingDeepLinkStore private constructor(private val prefs: SharedPreferences) {

    fun link(): String? = prefs.getString(KEY, null)?.also { prefs.edit().remove(KEY).apply() }

    companion object {
        private const val KEY = "pending_deep_link"

        fun get(context: Context) = PendingDeepLinkStore(context.getSharedPreferences("deeplink", Context.MODE_PRIVATE))
    }
}
