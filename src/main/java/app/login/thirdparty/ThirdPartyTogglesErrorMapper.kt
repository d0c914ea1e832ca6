/*
 * Turns any error from the toggles request into a config built from the two flags
 * ThirdPartyTogglesMapper last stored in ThirdPartyAuthStore; the throwable itself is ignored.
 */
package app.login.thirdparty

import android.content.Context
import app.core.data.model.welcome.ThirdPartyAuthConfig
import app.prefs.ThirdPartyAuthStore
import io.reactivex.functions.Function

class ThirdPartyTogglesErrorMapper(private val context: Context) : Function<Throwable, ThirdPartyAuthConfig> {

    override fun apply(throwable: Throwable): ThirdPartyAuthConfig {
        val store = ThirdPartyAuthStore.getInstance(context)
        return ThirdPartyAuthConfig(store.isThirdPartyAuthEnable, store.isUseThirdPartyLogin)
    }
}
