/*
 * Keeps two Boolean flags in a private preferences file, both false until written, and hands out
 * one shared instance through getInstance.
 */
package app.prefs

import android.content.Context
import app.prefs2.PreferenceDelegate

class ThirdPartyAuthStore private constructor(context: Context) {
    private val prefsHolder = lazy { context.getSharedPreferences("com.torlanix.thirdparty.auth", Context.MODE_PRIVATE) }
    var isThirdPartyAuthEnable: Boolean by PreferenceDelegate(prefsHolder.value, IsThirdPartyAuthEnableKey, false)
    var isUseThirdPartyLogin: Boolean by PreferenceDelegate(prefsHolder.value, IsUseThirdPartyAuthKey, false)

    companion object {
        private const val IsThirdPartyAuthEnableKey = "com.torlanix.thirdparty.auth.isThirdPartyAuthEnable"
        private const val IsUseThirdPartyAuthKey = "com.torlanix.thirdparty.auth.isUseThirdPartyLogin"


        private var instance: ThirdPartyAuthStore? = null
        /**
         * 取得系統參數 prefs
         */
        fun getInstance(context: Context): ThirdPartyAuthStore {
            // The first call builds the store inside a lock that rechecks for an existing
            // instance; later calls return that instance and ignore their context argument.
            return instance ?: synchronized(this) {
                instance ?: ThirdPartyAuthStore(context).also { instance = it }
            }
        }

    }
}
