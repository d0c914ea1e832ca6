/*
 * Builds AppSettings from the mobile app settings in an Apollo response. Missing domains are
 * filled from AppConfig.ApiSettings, and missing flags are set to false.
 */
package app.core

import com.torlanix.graphql.api.AppSettingsQuery

import app.cms.config.AppConfig
import com.apollographql.apollo.api.Response
import app.core.data.model.welcome.AppSettings

import io.reactivex.functions.Function

object AppSettingsMapper : Function<Response<*>, AppSettings> {
    override fun apply(response: Response<*>): AppSettings {
        val appSettings = AppSettings()

        val data = (response.data as AppSettingsQuery.Data?)

        // When data or mobileAppSettings is null, none of these assignments run. The result then
        // keeps whatever AppSettings() sets by default, not the AppConfig fallbacks below.
        data?.appState?.mobileAppSettings?.let { mobileAppSettings ->
            appSettings.cdnDomain = mobileAppSettings.cdnDomain ?: AppConfig.ApiSettings.cdnDomain
            appSettings.officialShopAvailable = mobileAppSettings.officialShopAvailable ?: false
            appSettings.forcedOfficialDomain = mobileAppSettings.isForcedOfficialDomain ?: false
            appSettings.officialShopDomain =
                mobileAppSettings.officialShopDomain ?: AppConfig.ApiSettings.officialShopDomain
            appSettings.mobileDomain = mobileAppSettings.mobileDomain ?: AppConfig.ApiSettings.mobileDomain
            appSettings.fbFanPageWebView = mobileAppSettings.isFBFanPageWebView ?: false
            appSettings.antiFraud = mobileAppSettings.isAntiFraud ?: false
        }

        return appSettings
    }

}
