/*
 * Maps the toggles query data to a ThirdPartyAuthConfig and writes both flags into
 * ThirdPartyAuthStore, so every successful answer refreshes the values the error mapper reads
 * back.
 */
package app.login.thirdparty

import android.content.Context
import app.core.data.model.welcome.ThirdPartyAuthConfig
import app.prefs.ThirdPartyAuthStore
import com.torlanix.graphql.api.Android_thirdPartyTogglesQuery
import io.reactivex.functions.Function

class ThirdPartyTogglesMapper(private val context: Context) :
    Function<Android_thirdPartyTogglesQuery.Data, ThirdPartyAuthConfig> {

    override fun apply(androidThirdPartyTogglesQueryData: Android_thirdPartyTogglesQuery.Data): ThirdPartyAuthConfig {
        // Left nullable: a missing login or toggles object passes null through, unlike the SSO
        // flag below, which falls back to false.
        val thirdPartyBasedEnabled = androidThirdPartyTogglesQueryData.login()?.thirdPartyToggles()?.isThirdPartyBasedAuthEnabled()
        val thirdPartyLoginEnabled = androidThirdPartyTogglesQueryData.login()?.thirdPartyToggles()?.isThirdPartyAppSSOEnabled() ?: false
        val thirdPartyAuthConfig = ThirdPartyAuthConfig(thirdPartyBasedEnabled, thirdPartyLoginEnabled)
        // Caches both flags so that ThirdPartyTogglesErrorMapper can fall back to them offline.
        ThirdPartyAuthStore.getInstance(context).isThirdPartyAuthEnable = thirdPartyAuthConfig.loginWithTokenEnabled
        ThirdPartyAuthStore.getInstance(context).isUseThirdPartyLogin = thirdPartyAuthConfig.ssoEnabled
        return thirdPartyAuthConfig
    }
}
