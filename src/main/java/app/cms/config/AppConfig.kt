package app.cms.config

import android.content.Context
import app.cms.config.external.ExternalApp
import app.cms.config.external.ExternalAppType
import app.cms.config.model.CurrencyInfo
import app.shop.base.config.ConfigHolder
import com.torlanix.data.model.redirectwhitelist.WhitelistInfo
import com.torlanix.R
import o2.ShopConfig
import o2.ShopPlatform
import o2.ShopType
import java.math.BigDecimal

/**
 * The shop's central configuration: the backend hosts and the shop id come from the string
 * resources (`apiserver`, `webserver`, ..., `shop_id`) when [init] runs; the flags and shop
 * settings start from the defaults below and are changed by the start-up settings calls.
 *
 * Callers reach it as `AppConfig.INSTANCE`, `AppConfig.instance`, `AppConfig.ApiSettings`,
 * `AppConfig.apiSettings` or statically; all of them are this one object.
 */
object AppConfig {

    @JvmField val instance: AppConfig = this
    @JvmField val ApiSettings: AppConfig = this
    @JvmField val apiSettings: AppConfig = this

    private var context: Context? = null

    // Hosts ("host[:port]", used as "https://" + host).
    private var apiHost = ""
    private var api2Host = ""
    private var websiteHost = ""
    private var appDomainHost = ""
    var cdnHost = ""
    private var appCdnHost = ""
    private var cmsServer = ""
    private var cyteroServer = ""
    private var graphQlServer = ""
    private var trackServer = ""
    private var appVersion = ""
    private var refScheme = ""

    @JvmField var shopId = 0

    /** Names of the enabled modules, features and services (enum constant names). */
    @JvmField val enabledFeatures: MutableSet<String> = mutableSetOf("MemberModule", "CyteRo", "Article", "Album", "Video", "RetailStore")
    /** The shop's retail store channels, each a custom page of its stores (JSON of `ChannelDetail`s). */
    val retailStoreChannels = """[{"PageCode": "stores"}]"""

    // Flags read as fields.
    @JvmField var sourceType = "AndroidApp"
    @JvmField var languageId = "zh-TW"
    @JvmField var antiFraudEnabled = false
    @JvmField var exceptionReportingEnabled = false
    @JvmField val adultCensorVersion: Lazy<Any> = lazyOf(1)
    @JvmField val playStoreApkEnable: Lazy<Any> = lazyOf(false)
    @JvmField val confirmEnabled: Lazy<Any> = lazyOf(false)
    @JvmField val defaultCurrency: Lazy<Any> = lazyOf("TWD")
    @JvmField val googleTrackingId: Lazy<Any> = lazyOf("")
    @JvmField val globalTrackingId: Lazy<Any> = lazyOf("")
    @JvmField val sampleRateEnabled: Lazy<Any> = lazyOf(false)
    @JvmField val sampleRate: Lazy<Any> = lazyOf(100.0)
    @JvmField val appType: Lazy<Any> = lazyOf("shop")
    @JvmField val creditCardPayType: Lazy<Any> = lazyOf("CreditCardOnce")
    @JvmField val memberCardPayType: Lazy<Any> = lazyOf("MemberCard")
    @JvmField val hideCurrencyDesc: Lazy<Boolean> = lazyOf(false)
    @JvmField val hideSupplierLayout: Lazy<Boolean> = lazyOf(false)
    @JvmField var promotionListType = "All"
    @JvmField var schemeWhitelist: List<String> = ArrayList()
    @JvmField var redirectWhitelist: List<WhitelistInfo> = ArrayList()

    /** The URL patterns that open in the external browser (fetched at start). */
    var externalBrowsers: List<String> = emptyList()

    var isPreciseSearchEnabled = false
    var isLocationRedirectEnabled = false
    var isStoreCouponEnabled = true
    var isCustomHostEnabled = false
    var customHost = ""
    /** The shop's anti-fraud setting, under the name the welcome page sets it by. */
    var remoteFlagEnabled: Boolean
        get() = antiFraudEnabled
        set(value) { antiFraudEnabled = value }
    var censorVersion = 1
    var defaultThemeColor = "#D32F2F"
    var apiKey = "AndroidApp"
    var apiToken = ""
    var cdnDomain = ""
    var officialShopDomain = ""
    var mobileDomain = ""

    val hostSettings = HostSettings()
    val featureSettings = FeatureSettings()
    private val siteSettings = SiteSettings()
    private val loginWithTokenSettings = LoginWithTokenSettings()

    class HostSettings { var customHostFlag = false }
    class FeatureSettings { var isEnabled = false }
    class SiteSettings {
        var isEnabled = false
        var isVisible = false
        var url: String? = null
        var domain: String? = null
    }

    /** Reads the hosts and the shop id from the string resources. */
    fun init(base: Context) {
        context = base
        apiHost = base.getString(R.string.apiserver)
        api2Host = base.getString(R.string.api2server)
        websiteHost = base.getString(R.string.webserver)
        appDomainHost = base.getString(R.string.appserver)
        cdnHost = base.getString(R.string.cdnserver)
        appCdnHost = base.getString(R.string.appcdnserver)
        cmsServer = base.getString(R.string.cmsserver)
        cyteroServer = base.getString(R.string.ecouponserver)
        graphQlServer = base.getString(R.string.graphqlserver)
        trackServer = base.getString(R.string.trackserver)
        shopId = base.getString(R.string.shop_id).toInt()
        appVersion = base.getString(R.string.version_name)
        refScheme = base.getString(R.string.ref_scheme)
    }

    @JvmStatic fun getShopId(): Int = shopId
    @JvmStatic fun shopId(): Int = shopId

    fun getApiHost() = apiHost
    fun getApi2Host() = api2Host
    fun getWebsiteHost() = websiteHost
    fun getAppDomainHost() = appDomainHost
    fun getAppCdnHost() = appCdnHost
    fun getCmsServer() = cmsServer
    fun getCyteroServer() = cyteroServer
    fun getGraphQlServer() = graphQlServer
    fun getTrackServer() = trackServer

    /** The shop's web host, used to build its page URLs ("https://" + domain + path). */
    val domain: String get() = if (isCustomHostEnabled && hostSettings.customHostFlag && customHost.isNotEmpty()) customHost else websiteHost
    val defaultHost: String get() = websiteHost
    val alternateDomain: String get() = hostName(appDomainHost)

    /** Whether toolbars show the shop's logo layout (actionbar_logo_toggle) rather than the app's logo. */
    fun isLogoToggleEnabled(): Boolean = false
    @JvmStatic fun customDomain(): String = if (isCustomHostEnabled) customHost else ""
    @JvmStatic fun defaultDomain(): String = websiteHost
    fun getMainDomain(): String = hostName(websiteHost)
    fun getMainHost(): String = getMainDomain()
    fun getAltHost(): String = alternateDomain
    fun getExtraDomain(): String = ""
    fun getOtherDomain(): String = ""
    fun getCookieDomain(): String = getMainDomain()
    fun getCookieDomainSecondary(): String = alternateDomain
    fun getBaseUrl(): String = "https://$websiteHost"
    fun getToH5Url(): String = "https://$websiteHost/"
    fun getSpecialUrlPrefix(): String = "https://$websiteHost/special/"

    private fun hostName(host: String) = host.substringBefore(':')

    @JvmStatic fun getAppVersion(): String = appVersion

    /** The push registration's cipher key (AES-128, also its IV), signature key and signature salt. */
    fun getAesKey(): ByteArray = "shopapp-aes-key1".toByteArray()
    fun getAesIv(): ByteArray = "shopapp-hmac-key".toByteArray()
    fun getAesSalt(): ByteArray = "shopapp-salt".toByteArray()
    /** The app's own link scheme. */
    fun getRefScheme(): String = refScheme
    fun getPackageName(): String = context?.packageName ?: ""
    fun getDefaultVersionName(): String = appVersion
    fun getLoginVersion(): String = appVersion
    val versionName: String get() = appVersion

    @JvmStatic fun isModuleEnabled(module: Enum<*>): Boolean = module.name in enabledFeatures
    /** Turns a module on or off as the shop's contract names it (the welcome page hands it on). */
    fun setModuleEnabled(module: Enum<*>, enabled: Boolean) { if (enabled) enabledFeatures.add(module.name) else enabledFeatures.remove(module.name) }
    @JvmStatic fun isFeatureEnabled(feature: Enum<*>): Boolean = feature.name in enabledFeatures
    fun hasService(service: Enum<*>): Boolean = service.name in enabledFeatures
    fun getLocationCode(location: Enum<*>): Boolean = location.name in enabledFeatures
    fun getFeatureTitle(feature: Enum<*>): String = feature.name
    fun getContentKey(type: Enum<*>): String = type.name
    fun isCouponEnabled(): Boolean = true
    fun isRetailStoreEnabled(): Boolean = "RetailStore" in enabledFeatures
    fun isLoginEnabled(): Boolean = true
    @JvmStatic fun isLoginRequired(): Boolean = false
    @JvmStatic fun isNewCouponListEnabled(): Boolean = true
    @JvmStatic fun isDebugMode(): Boolean = false
    fun isDebugEnabled(): Boolean = false
    fun isSslDisabled(): Boolean = false
    fun shouldOverrideHostNameVerify(): Boolean = false
    fun shouldIgnoreSslError(): Boolean = false
    fun getTrackEnabled(): Boolean = false
    fun isApi2Enabled(): Boolean = true
    fun getDataDroidLog(): Boolean = false
    fun getDefaultHasCms(): Boolean = true
    fun getAdultCensorMode(): Int = 0
    fun getConditionType(): ConditionType = ConditionType.Old
    fun getTheme(): ConditionType = getConditionType()
    @JvmStatic fun getMinQuantity(): Int = 1

    @JvmStatic fun getRegion(): String = "tw"
    fun getRegionCode(): String = "tw"
    fun getCountryCode(): String = "TW"
    fun getCountryAliasCode(): String = "TW"
    fun getLocaleCode(): String = "zh-TW"
    fun getLocale(): String = "zh-TW"
    @JvmStatic fun getLayoutType(): String = "Grid"
    fun getAppId(): String = shopId.toString()
    fun getSiteId(): Int = shopId
    fun getPlatformType(): ShopPlatform = ShopPlatform.SHOP
    fun getShopType(): ShopType = ShopConfig.shopType
    fun getAppCode(): String = "shop$shopId"
    fun getBffId(): Int = shopId
    fun getTrackingId(): String = googleTrackingId.value as String
    fun getAppTrackingId(): String = googleTrackingId.value as String
    /** The member zone's items, in order: the shop lists every item, and each shows where its own settings allow. */
    fun getMemberItemKeys(): List<String> = CmsMemberItem.entries.drop(1).map { it.name }

    private val currencies = linkedMapOf(
        "TWD" to CurrencyInfo("TWD", "NT$", 0, ".", ","),
        "USD" to CurrencyInfo("USD", "US$", 2, ".", ","),
    )
    private val languageMap = linkedMapOf(
        "zh-TW" to mapOf("display" to "繁體中文"),
        "en-US" to mapOf("display" to "English"),
    )
    private val exchangeRates = mapOf(
        "TWD" to mapOf("TWD" to BigDecimal.ONE, "USD" to BigDecimal("0.031")),
        "USD" to mapOf("USD" to BigDecimal.ONE, "TWD" to BigDecimal("32.2")),
    )

    private val externalApps = mapOf(
        ExternalAppType.Line to ExternalApp("jp.naver.line.android", null, "LINE", 0, "line.me"),
        ExternalAppType.JKOPay to ExternalApp("com.jkos.app", null, "JKOPay", 0, "jkopay.com"),
        ExternalAppType.PayMe to ExternalApp("hk.com.hsbc.paymefromhsbc", null, "PayMe", 0, "payme.hsbc"),
    )
    private val noExternalApp = ExternalApp(null, null, "", 0, "")

    /** An app with no settings has no package, so no availability check runs for it. */
    fun getExternalApp(type: ExternalAppType): ExternalApp = externalApps[type] ?: noExternalApp
    fun getExternalAppInfo(type: ExternalAppType): ExternalApp = getExternalApp(type)

    /** The third-party app's sign-in host (its web address) and the sign-in's source names. */
    fun getAuthHost(): String = getExternalApp(ExternalAppType.GaldaTec).url
    fun getSrc(): String = sourceType
    fun getAuthSrc(): String = getAppCode()
    /** The app's own scheme, which the sign-in returns to (ThirdPartyAuthUrlDeterminer). */
    fun getRedirectScheme(): String = refScheme
    /** The login pages show under the login screen's toolbar. */
    fun isFullScreenLogin(): Boolean = false
    /** The shop sends no third-party toggle setting: the sign-in page loads the shop's own. */
    fun isThirdPartyTogglesEnabled(): Boolean = false

    fun getCurrencies(): Map<String, CurrencyInfo> = currencies
    fun getCurrencyConfigs(): Map<String, CurrencyInfo> = currencies
    fun getAvailableCurrencies(): Collection<String> = currencies.keys
    fun getBaseCurrency(): String = "TWD"
    fun getLanguageMap(): Map<String, Map<String, String>> = languageMap
    fun getAvailableLanguage(): Collection<String> = languageMap.keys
    fun getDefaultLanguage(): String = "zh-TW"
    fun getExchangeRateTable(): Map<String, Map<String, BigDecimal>> = exchangeRates

    @JvmStatic fun getSiteSettings(): SiteSettings = siteSettings
    fun getLoginWithTokenSettings(): LoginWithTokenSettings = loginWithTokenSettings
    @JvmStatic fun getListPreferences(): ConfigHolder = getConfigHolder()
    fun getConfigHolder(): ConfigHolder = ConfigHolder(context!!)

    /** Nothing in this build reacts to a finished purchase. */
    fun onPurchaseCompleted() {}
}
