package app.ui.net

import android.net.Uri
import app.analytics2.AdvertisingIdProvider
import app.cms.config.AppConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The addresses under which the app's cookies are set for its web pages (the shop's web host and
 * its alternate domain), the shop web pages the app opens, and the advertising id they carry.
 */
object AdIdProvider {

    @JvmStatic
    fun getDefaultCookieDomain(): String = AppConfig.getBaseUrl()

    @JvmStatic
    fun getSecondaryCookieDomain(): String = "https://" + AppConfig.alternateDomain

    /** The path after the shop's host in the links that share the shop: its home page. */
    @JvmStatic
    fun getSuffix(): String = "/"

    /** Analytics leave the advertising id out while the user limits ad tracking. */
    @JvmField var limitAdTrackingEnabled = false

    /** Keeps JSON nulls when it writes, so documents it rewrites (the stored cart) keep their null fields. */
    @JvmField val gson: Gson = GsonBuilder().serializeNulls().create()

    /** The device's advertising id once it has been fetched, else empty. */
    @JvmStatic
    fun getId(): String = AdvertisingIdProvider.getInstance().state?.adId ?: ""

    /** The url with the advertising id as its `adid` query parameter. */
    @JvmStatic
    fun appendAdId(url: String): String = Uri.parse(url).buildUpon().appendQueryParameter("adid", getId()).build().toString()

    /** A trades order's detail page; filled with its tid, sid and seq. */
    @JvmStatic
    fun getOrderUrlFormat(): String = AppConfig.getBaseUrl() + "/TradesOrder/tradesOrderDetail?tid=%s&sid=%s&seq=%s&&shopId=" + AppConfig.shopId

    /** An invoice's page; filled with its ts, tid, sid, seq and src. */
    @JvmStatic
    fun getPositionUrlFormat(): String = AppConfig.getBaseUrl() + "/Invoice/Invoice?shopId=" + AppConfig.shopId + "&ts=%s&tid=%s&sid=%s&seq=%s&src=%s&"

    /** A shop's web home; filled with the shop id and the page number. */
    @JvmStatic
    fun getShopWebUrl(): String = AppConfig.getBaseUrl() + "/Shop/Home/%d?page=%d"

    @JvmStatic
    fun getMemberUrl(shopId: Int): String = AppConfig.getBaseUrl() + "/VipMember/Index?shopId=" + shopId

    /** A trades order's detail page (V2), by its code. */
    @JvmStatic
    fun getStoreWebUrl(code: String): String = AppConfig.getBaseUrl() + "/V2/TradesOrder/TradesOrderDetail/" + code + "?shopId=" + AppConfig.shopId

    /** An invoice's detail page (V2), by its path and query. */
    @JvmStatic
    fun getInvoiceWebUrl(query: String): String = AppConfig.getBaseUrl() + "/V2/Invoice/InvoiceDetail/" + query + "&shopId=" + AppConfig.shopId

    /** Shop web paths under "/ref/{shopId}": group 1 is the shop id, group 2 the page's id or code. */
    @JvmStatic
    fun getWebPathRefShopSalePage(): String = """/ref/(\d+)/salepage/(\d+)(/|$)"""

    @JvmStatic
    fun getWebPathRefShopSalePageCode(): String = """/ref/(\d+)/salepage/([\d\S&&[^/]]+)"""

    @JvmStatic
    fun getWebPathRefCustomPage(): String = """/ref/(\d+)/page/([\d\S&&[^/]]+)"""

    @JvmStatic
    fun getWebPathRefHiddenPage(): String = """/ref/(\d+)/hidden/([\d\S&&[^/]]+)"""

    /** The member's regular orders. */
    @JvmStatic
    fun getRegularOrderUrl(): String = AppConfig.getBaseUrl() + "/MyAccount/RegularOrder?shopId=" + AppConfig.shopId

    /** The member's address books. */
    @JvmStatic
    fun getLocationBooksUrl(): String = AppConfig.getBaseUrl() + "/MyAccount/LocationBooks?shopId=" + AppConfig.shopId

    /** The shop's shopping guide: its question list (the page QuestionRefDeterminer opens as the guide). */
    @JvmStatic
    fun getShoppingGuideUrl(): String = AppConfig.getBaseUrl() + "/ref/" + AppConfig.shopId + "/questionlist"

    /** The shop's service introduction (its Introduce page); takes the shop id and the page's tab. */
    @JvmStatic
    fun getShopServiceUrlFormat(): String = AppConfig.getBaseUrl() + "/Shop/Introduce/%d?t=%d"

    /** An oversea shipping type's page, by the shop and its shipping type id. */
    @JvmStatic
    fun getOverseaShippingUrl(shopId: Int, shopShippingTypeId: Int): String =
        AppConfig.getBaseUrl() + "/Shop/OverseaShipping?shopId=" + shopId + "&shopShippingTypeId=" + shopShippingTypeId

    /** The member rights announcement. */
    @JvmStatic
    fun getWebPageUrl(): String = AppConfig.getBaseUrl() + "/VipMember/MemberRight?shopId=" + AppConfig.shopId
}
