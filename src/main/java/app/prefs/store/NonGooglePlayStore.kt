/*
 * Persists a version name, an update time and a flag in a private preferences file as properties
 * backed by PreferenceDelegate, which read as "", 0 and false before anything is written. One
 * shared instance is handed out by getInstance.
 */
package app.prefs.store

import android.content.Context
import app.prefs2.PreferenceDelegate

class NonGooglePlayStore private constructor(context: Context) {
    private val prefsHolder = lazy { context.getSharedPreferences("com.torlanix.app.non.google.play", Context.MODE_PRIVATE) }
    private val preferences by prefsHolder
    var appVersionName: String by PreferenceDelegate(preferences, VERSION_NAME, "")
    var updateTime: Long by PreferenceDelegate(preferences, UPDATE_TIME, 0L)
    var isNonGooglePlay: Boolean by PreferenceDelegate(preferences, NON_GOOGLE_PLAY, false)

    companion object {
        private const val VERSION_NAME = "com.torlanix.nongoogleplay.versionname"
        private const val UPDATE_TIME = "com.torlanix.nongoogleplay.updatetime"
        private const val NON_GOOGLE_PLAY = "com.torlanix.nongoogleplay"
        private var instance: NonGooglePlayStore? = null

        /**
         * 取得系統參數 prefs
         */
        @JvmStatic
        fun getInstance(context: Context): NonGooglePlayStore {
            // Only the context of the call that creates the store is used; later contexts are
            // ignored.
            return instance ?: synchronized(this) {
                instance ?: NonGooglePlayStore(context).also { instance = it }
            }
        }

    }
}
