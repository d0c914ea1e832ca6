package o2

import app.cms.config.AppConfig
import env.EnvConfig

/**
 * The shop's settings as the newer screens read them: the shop id, names and hosts come from
 * [AppConfig]; the hosts can be switched to another environment by the QA settings dialog.
 */
object ShopConfig {

    @JvmField var webHost = AppConfig.getWebsiteHost()
    @JvmField var apiHost = AppConfig.getApiHost()
    @JvmField var cdnHost = AppConfig.cdnHost
    @JvmField var trackingHost = AppConfig.getTrackServer()
    @JvmField var ecHost = AppConfig.getApi2Host()
    @JvmField var serviceHost = AppConfig.getAppDomainHost()
    @JvmField var memberHost = AppConfig.getWebsiteHost()
    @JvmField var shopHost = AppConfig.getWebsiteHost()
    @JvmField var paymentHost = AppConfig.getWebsiteHost()
    @JvmField var imageHost = AppConfig.getAppCdnHost()

    /** The environments the QA dialog offers; "default" is the one the resources name. */
    @JvmField val envSettings: List<EnvSetting> = listOf(
        EnvSetting("default", EnvConfig(apiHost, webHost, cdnHost, ecHost, memberHost, paymentHost, shopHost, imageHost, trackingHost, serviceHost))
    )

    class EnvSetting(val envName: String, val config: EnvConfig)

    @JvmField var shopType = ShopType.NONE
    @JvmField val shopPlatform: Lazy<ShopPlatform> = lazy { AppConfig.getPlatformType() }
    @JvmStatic var shopName = "Shop"
    var isStampPointEnabled = false
    var isMemberCardEnabled = false

    val shopId: Int @JvmName("shopIdValue") get() = AppConfig.shopId
    val refCode: Int get() = AppConfig.shopId
    val officialAccountId: Int get() = AppConfig.shopId
    val baseUrl: String get() = "https://$webHost"

    @JvmStatic fun getShopId(): Int = AppConfig.shopId
    @JvmStatic fun shopId(): Int = AppConfig.shopId
    @JvmStatic fun defaultShopId(): Int = AppConfig.shopId
    @JvmStatic fun refPathSegment(): String = AppConfig.shopId.toString()
    @JvmStatic fun getShopType(): Int = shopType.ordinal
    @JvmStatic fun getShopTitle(): String = shopName
    @JvmStatic fun getRefereeTitle(): String = ""

    @JvmStatic fun currentHost(): String = shopHost
    @JvmStatic fun getHost(): String = webHost
    @JvmStatic fun getWebHost(): String = webHost
    @JvmStatic fun getApiHost(): String = apiHost
    @JvmStatic fun getDomain(): String = AppConfig.domain
    @JvmStatic fun getAlternateHost(): String = AppConfig.alternateDomain
    @JvmStatic fun isAlternateHostEnabled(): Boolean = false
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
    @JvmStatic fun isPxEnabled(): Boolean = shopPlatform.value == ShopPlatform.PX
    @JvmStatic fun isPxSalePageListEnabled(): Boolean = isPxEnabled()
    @JvmStatic fun isPxMainPageEnabled(): Boolean = isPxEnabled()
    @JvmStatic fun isMemberCardManagerEnabled(): Boolean = false
    @JvmStatic fun isStoreCouponEnabled(): Boolean = AppConfig.isStoreCouponEnabled
    @JvmStatic fun isRetailStoreEnabled(): Boolean = AppConfig.isRetailStoreEnabled()
    @JvmStatic fun isLocationFeatureEnabled(): Boolean = false
    @JvmStatic fun isLocationEnabled(): Boolean = false
    @JvmStatic fun isBrandViewEnabled(): Boolean = false
    @JvmStatic fun hasCarrierCode(): Boolean = false

    /** The main page's tabs by key, each with its settings (such as "CmsCustomPageId"). */
    @JvmStatic fun getTabConfigs(): Map<String, Any?> = emptyMap()

    private val layoutSettings = LayoutSettings()
    private val backInStockFlags = BackInStockFlags()
    private val settings = Settings()

    @JvmStatic fun getLayoutSettings(): LayoutSettings = layoutSettings
    @JvmStatic fun getBackInStockFlags(): BackInStockFlags = backInStockFlags
    @JvmStatic fun backInStockFlags(): BackInStockFlags = backInStockFlags
    @JvmStatic fun settings(): Settings = settings

    class LayoutSettings { var isHeaderScrollDisabled = false }
    class BackInStockFlags {
        var isBackInStockEnabled = false
        var isShowBackInStockAlertEntrance = false
    }
    class Settings {
        var isExactSearchEnabled = false
        var appKey = ""
        var ssoKey = ""
    }
}
