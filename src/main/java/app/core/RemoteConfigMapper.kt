/*
 * Maps an Apollo remote-config response to RemoteConfig, passing on the brand identity and board
 * module flags when the Android variant is present.
 */
package app.core

import com.torlanix.graphql.api.remoteConfig.Android_getRemoteConfig_welcomePageQuery

import com.apollographql.apollo.api.Response
import app.core.data.model.welcome.RemoteConfig

import io.reactivex.functions.Function

object RemoteConfigMapper : Function<Response<*>, RemoteConfig> {
    override fun apply(response: Response<*>): RemoteConfig {
        val data = (response.data as Android_getRemoteConfig_welcomePageQuery.Data?)
        data?.remoteConfig?.asAndroidRemoteConfig?.let {
            return  RemoteConfig(
                it.isBrandIdentityFixed,
                it.isBoardModuleEnabled)
        }
        // Null data, no remoteConfig, or a variant other than Android all fall through to the
        // default RemoteConfig.
        return RemoteConfig()
    }

}
