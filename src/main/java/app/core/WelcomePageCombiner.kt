/*
 * Merges a login status string, the welcome page API response and a RemoteConfig into one
 * WelcomePageData, and serves as the zip function for the welcome page load. Each part is built
 * from the response, with a default wherever a field is missing. Brand flags fall back to the
 * modules enabled in AppConfig, other flags fall back to false, and the style maps fall back to
 * empty maps.
 */
package app.core

import com.torlanix.graphql.api.Android_welcomePageApiQuery

import app.cms.config.AppConfig
import app.cms.config.module.ModuleType
import app.core.network.ApiGlobals
import com.apollographql.apollo.api.Response
import app.core.data.model.welcome.BoardConfig
import app.core.data.model.welcome.BrandConfig
import app.core.data.model.welcome.CmsConfig
import app.core.data.model.welcome.LoginStatus
import app.core.data.model.welcome.RemoteConfig
import app.core.data.model.welcome.ThirdPartyAuthConfig
import app.core.data.model.welcome.WelcomePageData

import io.reactivex.functions.Function3

object WelcomePageCombiner :
    Function3<String, Response<*>, RemoteConfig, WelcomePageData> {
    override fun apply(
        loginStatus: String,
        welcomePageApiData: Response<*>,
        remoteConfig: RemoteConfig
    ): WelcomePageData {

        val loginData = LoginStatus(loginStatus)

        val brandConfig = BrandConfig()

        val data = (welcomePageApiData.data as Android_welcomePageApiQuery.Data?)

        // Without contract flags from the API, the locally stored ones are used
        data?.welcomePage()?.shopContract().let { shopContract ->
            brandConfig.memberModule =
                shopContract?.isMemberModule() ?: AppConfig.isModuleEnabled(ModuleType.MemberModule)
            brandConfig.locationMember =
                shopContract?.isLocationMember() ?: AppConfig.isModuleEnabled(ModuleType.LocationMember)
        }


        val boardConfig = BoardConfig()
        // Null data, or no contract setting, leaves CRM disabled.
        boardConfig.crmEnabled = data?.welcomePage()?.shopContractSetting()?.isCRMEnabled() ?: false

        // The third-party auth flag is passed on as received and can be null, while the SSO flag
        // defaults to false.
        val thirdPartyAuthConfig = ThirdPartyAuthConfig(
            data?.welcomePage()?.shopStaticSetting()?.isThirdPartyBasedAuthEnabled(),
            data?.welcomePage()?.shopStaticSetting()?.isThirdPartyAppSSOEnabled() ?: false)
        val cmsConfig = CmsConfig()
        // CMS counts as enabled only when the API returns a true result.
        cmsConfig.enabled = data?.appState()?.cmsState()?.result() ?: false
        // The raw object is written to JSON with the shared Gson and read back as a generic Map.
        // Under Gson's defaults, nested objects become maps and numbers become doubles. When theme
        // info is missing, an empty map is used instead.
        cmsConfig.themeColorInfo = (data?.appState()?.cmsState()?.themeColorInfo()?.let {
            ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(it.raw), Map::class.java)!!
        } ?: HashMap<String, Any>()) as Map<String, Any>

        // The global style data goes through the same JSON round trip, with the same empty-map
        // default.
        cmsConfig.globalStyleData = (data?.appState()?.cmsState()?.globalStyleData()?.let {
            ApiGlobals.gson.fromJson(ApiGlobals.gson.toJson(it.raw), Map::class.java)!!
        } ?: HashMap<String, Any>()) as Map<String, Any>

        return WelcomePageData(
            brandConfig,
            loginData,
            boardConfig,
            thirdPartyAuthConfig,
            cmsConfig,
            remoteConfig
        )
    }
}
