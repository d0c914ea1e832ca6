/*
 * Loads everything the welcome page needs by running three requests and zipping them into one
 * WelcomePageData through WelcomePageCombiner.
 */
package app.core

import com.torlanix.graphql.api.LoginStateQuery
import com.torlanix.graphql.api.remoteConfig.Android_getRemoteConfig_welcomePageQuery
import com.torlanix.graphql.api.Android_welcomePageApiQuery
import com.torlanix.retrofit.TorlaNixApiClient

import app.cms.config.AppConfig
import app.core.data.model.welcome.RemoteConfig
import app.core.data.model.welcome.WelcomePageData

import io.reactivex.Flowable

class WelcomePageRepository() {
    /**
     * When loggedIn is false, no login-state request is made and an empty status is used. That is
     * the same value LoginStatusMapper returns when the status is missing.
     */
    fun loadWelcomePage(loggedIn: Boolean): Flowable<WelcomePageData> {
        val loginStatus =
            if (loggedIn) TorlaNixApiClient.executeCall(LoginStateQuery()).map(LoginStatusMapper)
            else Flowable.just("")


        // A failed remote config request falls back to the default config
        val welcomePageRemoteConfig =  TorlaNixApiClient
            .executeBackupCall(Android_getRemoteConfig_welcomePageQuery( AppConfig.ApiSettings.shopId))
            .map(RemoteConfigMapper)
            .onErrorReturnItem(RemoteConfig())

        val welcomePageApiData = TorlaNixApiClient.executeBackupCall(
            Android_welcomePageApiQuery(
                AppConfig.ApiSettings.shopId, AppConfig.ApiSettings.getAppVersion(), "AndroidApp", "Mobile"
            )
        )

        // zip emits only after every source has emitted, and it pairs their items in order. An
        // error from the login or welcome page request ends the result with that error, because
        // only the remote config request has a fallback.
        return Flowable.zip(
            loginStatus,
            welcomePageApiData,
            welcomePageRemoteConfig,
            WelcomePageCombiner
        )
    }
}
