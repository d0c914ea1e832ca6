package app.core.data.model.welcome

/** The app settings of the shop's app state (AppSettingsMapper). */
class AppSettings {
    @JvmField var cdnDomain: String = ""
    @JvmField var officialShopAvailable = false
    @JvmField var forcedOfficialDomain = false
    @JvmField var officialShopDomain: String = ""
    @JvmField var mobileDomain: String = ""
    @JvmField var fbFanPageWebView = false
    @JvmField var antiFraud = false
}

class BoardConfig {
    @JvmField var crmEnabled = false
}

class BrandConfig {
    @JvmField var memberModule = false
    @JvmField var locationMember = false
}

class CmsConfig {
    @JvmField var enabled = false
    @JvmField var themeColorInfo: Map<String, Any> = HashMap()
    @JvmField var globalStyleData: Map<String, Any> = HashMap()
}

/** The member's consent to analytics and ads. */
class ConsentSettings {
    @JvmField var isAnalyticsConsented = true
    @JvmField var isAdsConsented = true
}

class LoginStatus(@JvmField val status: String)

class RemoteConfig(@JvmField val featureEnabled: Boolean = false, @JvmField val featureOverride: Boolean? = null)

/** Whether members may sign in with a third party's token; a missing flag counts as off. */
class ThirdPartyAuthConfig(loginWithToken: Boolean?, @JvmField val ssoEnabled: Boolean) {
    @JvmField val loginWithTokenEnabled: Boolean = loginWithToken ?: false
    @JvmField var loginWithTokenApiUrl: String? = null
}

/** What the welcome page loads before the main screen (WelcomePageRepository). */
class WelcomePageData(
    @JvmField val brandConfig: BrandConfig,
    @JvmField val loginStatus: LoginStatus,
    @JvmField val boardConfig: BoardConfig,
    @JvmField val thirdPartyAuthConfig: ThirdPartyAuthConfig,
    @JvmField val cmsConfig: CmsConfig,
    @JvmField val remoteConfig: RemoteConfig,
) {
    @JvmField var privacy = ConsentSettings()
}
