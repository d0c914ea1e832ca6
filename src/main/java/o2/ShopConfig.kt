/*
 * Holds the shop's settings as one mutable singleton for Java and Kotlin callers. Each host is
 * copied from AppConfig once, when the object is first touched, and can be reassigned later. Host
 * getters read the current field, while envSettings keeps the first values. The shop id and its
 * aliases are read from AppConfig on each call, and several feature checks return fixed values.
 * Nested holder classes keep mutable flags that are reached through static getters.
 */
package o2

import app.cms.config.AppConfig
import env.EnvConfig

/**
 * The shop's settings as the newer screens read them: the shop id, names and hosts come from
 * [AppConfig]; the hosts can be switched to another environment by the QA settings dialog.
 */
object ShopConfig {

    /**
     * The object itself, so Java code can reach it through a static field.
     */
    @JvmField val instance: ShopConfig = this

    /**
     * AppConfig is not read again after this, so later changes there are not seen. Reassigning a
     * field, as switching environment does, changes what every matching getter returns.
     */
    @JvmField var webHost = AppConfig.getWebsiteHost()
    @JvmField var apiHost = AppConfig.getApiHost()
    @JvmField var cdnHost = AppConfig.cdnHost
    @JvmField var trackingHost = AppConfig.getTrackServer()
    @JvmField var ecHost = AppConfig.getApi2Host()
    @JvmField var serviceHost = AppConfig.getAppDomainHost()
    /**
     * The member, shop and payment hosts start as the website host, but they are separate fields
     * so that an environment can point each one elsewhere.
     */
    @JvmField var memberHost = AppConfig.getWebsiteHost()
    @JvmField var shopHost = AppConfig.getWebsiteHost()
    @JvmField var paymentHost = AppConfig.getWebsiteHost()
    @JvmField var imageHost = AppConfig.getAppCdnHost()

    /** The environments the QA dialog offers; "default" is the one the resources name. */
    @JvmField val envSettings: List<EnvSetting> = listOf(
        EnvSetting("default", EnvConfig(apiHost, webHost, cdnHost, ecHost, memberHost, paymentHost, shopHost, imageHost, trackingHost, serviceHost))
    )

    /**
     * Pairs the name shown in the QA dialog with the set of hosts to apply.
     */
    class EnvSetting(val envName: String, val config: EnvConfig)

    /**
     * getShopType returns this value's ordinal, so reordering ShopType changes the numbers callers
     * get.
     */
    @JvmField var shopType = ShopType.NONE
    /**
     * The platform is asked of AppConfig on first use and then kept for the life of the process.
     */
    @JvmField val shopPlatform: Lazy<ShopPlatform> = lazy { AppConfig.getPlatformType() }
    @JvmField val appScheme: Lazy<String> = lazy { AppConfig.getRefScheme() }
    /**
     * This is the same Lazy instance as appScheme, so both resolve once and always agree.
     */
    @JvmField val SCHEME: Lazy<String> = appScheme
    /**
     * This value is already initialised to false and is never computed.
     */
    @JvmField val isTermsAndPrivacyChecked: Lazy<Boolean> = lazyOf(false)
    @JvmStatic var shopName = "Shop"
    var screenshotAlertEnabled = false
    var isPortalEnabled = false
    var isGlobalShop = false
    var hideSalePageId = false
    var multiLayerSidebarSetting = false
    var discountEventParam = "AndroidApp"
    var isStampPointEnabled = false
    var isMemberCardEnabled = true

    val shopId: Int @JvmName("shopIdValue") get() = AppConfig.shopId
    /**
     * refCode, officialAccountId and ShopCode all return the shop id.
     */
    val refCode: Int get() = AppConfig.shopId
    val officialAccountId: Int get() = AppConfig.shopId
    val baseUrl: String get() = "https://$webHost"
    /**
     * The Java getter is renamed to getBaseHost, because getBaseUrl is already taken by baseUrl.
     */
    val BaseUrl: String @JvmName("getBaseHost") get() = webHost
    val ShopCode: Int get() = AppConfig.shopId

    /** The URL patterns that open in the external browser. */
    val cachedUrls: List<String> get() = AppConfig.externalBrowsers

    @JvmStatic fun getShopId(): Int = AppConfig.shopId
    @JvmStatic fun shopId(): Int = AppConfig.shopId
    @JvmStatic fun defaultShopId(): Int = AppConfig.shopId
    /**
     * The shop id as a path segment; for example, 12 becomes "12".
     */
    @JvmStatic fun refPathSegment(): String = AppConfig.shopId.toString()
    /**
     * Returns the ordinal; for example, PX gives 2.
     */
    @JvmStatic fun getShopType(): Int = shopType.ordinal
    @JvmStatic fun getShopTitle(): String = shopName
    @JvmStatic fun getRefereeTitle(): String = ""

    /**
     * currentHost returns shopHost, while host, getHost and getWebHost return webHost. The two
     * differ only after an environment sets them apart.
     */
    @JvmStatic fun currentHost(): String = shopHost
    @JvmStatic fun host(): String = webHost
    @JvmStatic fun getMainCookieDomain(): String = AppConfig.getCookieDomain()
    @JvmStatic fun getAltCookieDomain(): String = AppConfig.getCookieDomainSecondary()
    @JvmStatic fun getAppPackageName(): String = AppConfig.getPackageName()
    /**
     * This forces the lazy platform and returns the constant's name, such as "PX".
     */
    @JvmStatic fun getPlatform(): String = shopPlatform.value.name
    @JvmStatic fun isDebug(): Boolean = AppConfig.isDebugMode()
    @JvmStatic fun getHost(): String = webHost
    @JvmStatic fun getWebHost(): String = webHost
    @JvmStatic fun getApiHost(): String = apiHost
    @JvmStatic fun getDomain(): String = AppConfig.domain
    @JvmStatic fun getAlternateHost(): String = AppConfig.alternateDomain
    @JvmStatic fun isAlternateHostEnabled(): Boolean = false
    /**
     * The alternate host counts as available when AppConfig has a non-empty alternate domain.
     */
    @JvmStatic fun isAlternateHostAvailable(): Boolean = AppConfig.alternateDomain.isNotEmpty()

    @JvmStatic fun getAppKey(): String = AppConfig.apiKey
    @JvmStatic fun getAppVersion(): String = AppConfig.getAppVersion()
    @JvmStatic fun getVersionName(): String = AppConfig.getAppVersion()
    @JvmStatic fun getLanguageCode(): String = AppConfig.getLocaleCode()
    @JvmStatic fun getLocale(): String = AppConfig.getLocale()
    @JvmStatic fun getCountryCode(): String = AppConfig.getCountryCode()
    @JvmStatic fun getNavigationType(): String = AppConfig.getRegion()
    @JvmStatic fun navigationTypeName(): String = AppConfig.getRegion()

    @JvmStatic fun isSalePageListDisabled(): Boolean = false
    /**
     * Running on the PX platform turns on this check and the two PX checks that follow.
     */
    @JvmStatic fun isPxEnabled(): Boolean = shopPlatform.value == ShopPlatform.PX
    @JvmStatic fun isPxSalePageListEnabled(): Boolean = isPxEnabled()
    @JvmStatic fun isPxMainPageEnabled(): Boolean = isPxEnabled()
    /**
     * Reads the mutable isMemberCardEnabled field, which stays true until it is set otherwise.
     */
    @JvmStatic fun isMemberCardManagerEnabled(): Boolean = isMemberCardEnabled
    @JvmStatic fun isStoreCouponEnabled(): Boolean = AppConfig.isStoreCouponEnabled
    @JvmStatic fun isRetailStoreEnabled(): Boolean = AppConfig.isRetailStoreEnabled()
    @JvmStatic fun isLocationFeatureEnabled(): Boolean = false
    @JvmStatic fun isLocationEnabled(): Boolean = false
    @JvmStatic fun isBrandViewEnabled(): Boolean = false
    @JvmStatic fun hasCarrierCode(): Boolean = false
    /**
     * isFeatureEnabled and isEnabled both forward the same check to AppConfig.
     */
    @JvmStatic fun isFeatureEnabled(feature: Enum<*>): Boolean = AppConfig.isFeatureEnabled(feature)
    @JvmStatic fun isEnabled(feature: Enum<*>): Boolean = AppConfig.isFeatureEnabled(feature)
    @JvmStatic fun isWalletEnabled(): Boolean = false
    @JvmStatic fun hasWalletSetting(): Boolean = false
    @JvmStatic fun isServiceSwitchEnabled(): Boolean = false
    @JvmStatic fun isMultiServiceMode(): Boolean = false
    @JvmStatic fun isServiceEnabled(): Boolean = false
    @JvmStatic fun isDefaultCardEnabled(): Boolean = false
    @JvmStatic fun isLoginMenuDisabled(): Boolean = false
    @JvmStatic fun isBirthdayWithoutDay(): Boolean = false
    @JvmStatic fun isMonthYearPickerEnabled(): Boolean = false
    @JvmStatic fun useMonthYearPicker(): Boolean = isMonthYearPickerEnabled()
    @JvmStatic fun wordingVersion(): Int = 1
    @JvmStatic fun getEmployeeReferralCodeTitle(): String = ""
    /** Display names of the modules by key ("InfoModule" to its names). */
    @JvmStatic fun getModuleDisplayNames(): Map<String, Map<String, String?>> = emptyMap()

    /** The main page's tabs by key, each with its settings (such as "CmsCustomPageId"). */
    @JvmStatic fun getTabConfigs(): Map<String, Any?> = emptyMap()

    /**
     * Each holder is created once with the object, so a flag set through its getter stays set for
     * the process and is shared by all callers.
     */
    private val layoutSettings = LayoutSettings()
    private val backInStockFlags = BackInStockFlags()
    private val settings = Settings()

    @JvmStatic fun getLayoutSettings(): LayoutSettings = layoutSettings
    @JvmStatic fun getBackInStockFlags(): BackInStockFlags = backInStockFlags
    @JvmStatic fun backInStockFlags(): BackInStockFlags = backInStockFlags
    @JvmStatic fun settings(): Settings = settings
    @JvmStatic fun getFeatureSettings(): FeatureSettings = featureSettings
    @JvmStatic fun getExternalBrowserSetting(): ExternalBrowserSetting = externalBrowserSetting
    /**
     * Looks up the link by the enum constant's name. An unknown type gets a new SocialLink("")
     * that is not stored in the map, rather than null.
     */
    @JvmStatic fun getSocialLink(type: Enum<*>): SocialLink = socialLinks[type.name] ?: SocialLink("")

    /** The shop's pages on social networks by type name (such as "FacebookPage"). */
    @JvmField val socialLinks: MutableMap<String, SocialLink> = mutableMapOf()
    private val featureSettings = FeatureSettings()
    private val externalBrowserSetting = ExternalBrowserSetting()

    class FeatureSettings { var isStoreStockQueryEnabled = true }
    class ExternalBrowserSetting {
        var enabled = true
        /**
         * Reads enabled, so setting the property changes the result.
         */
        fun isEnabled(): Boolean = enabled
    }
    class SocialLink(val pageId: String)

    class LayoutSettings { var isHeaderScrollDisabled = false }
    class BackInStockFlags {
        var isBackInStockEnabled = true
        var isShowBackInStockAlertEntrance = true
    }
    /**
     * The app and SSO keys stay empty until they are assigned.
     */
    class Settings {
        var isExactSearchEnabled = false
        var appKey = ""
        var ssoKey = ""
    }
}
