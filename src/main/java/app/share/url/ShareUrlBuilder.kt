/*
 * Builds absolute https share links for shop pages. buildShareUrl takes the base from AppConfig's
 * custom or default domain, then appends a path chosen by DestinationType. Some destinations also
 * get the shop id and UTM tracking parameters. The Context used for campaign names comes from a
 * lazy holder, so it is fetched only when a destination first needs a string resource.
 */
package app.share.url

import android.content.Context
import app.core.StringResources
import app.cms.config.AppConfig

class ShareUrlBuilder {

    /**
     * lazy with a Function0 initializer uses the default synchronized mode, so the provider runs
     * at most once per builder.
     */
    private val contextLazy = lazy(ApplicationContextProvider)
    private val context: Context get() = contextLazy.value

    fun buildShareUrl(type: DestinationType, id: Long): String {
        // the custom domain wins when one is configured
        val version = if (AppConfig.customDomain().isNotEmpty()) {
            "https://${AppConfig.customDomain()}/"
        } else {
            "https://${AppConfig.defaultDomain()}/"
        }
        // Each branch yields a relative path. For example, Home gives v2/official and ignores id,
        // while VideoInfoDetail with id 7 gives Video/Detail/7.
        val query = when (type) {
            DestinationType.Home -> "v2/official"
            DestinationType.SalePage -> "SalePage/Index/$id?shopId=${AppConfig.shopId()}"
            // The campaign value is the localized sale-page label followed by [-id], so id 42
            // gives label[-42].
            DestinationType.SalePageShare -> "SalePage/Index/$id?shopId=${AppConfig.shopId()}&" +
                    "utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringResources.fa_sale_page)}" +
                    "[-$id]"
            // Differs from SalePageShare only in utm_medium.
            DestinationType.SalePageShareFb -> "SalePage/Index/$id?shopId=${AppConfig.shopId()}&" +
                    "utm_source=app_sharing&utm_medium=fb_sharing&utm_campaign=${context.getString(StringResources.fa_sale_page)}" +
                    "[-$id]"
            DestinationType.SalePageList -> "v2/official/SalePageCategory/$id?shopId=${AppConfig.shopId()}"
            // Like Home, BoardList does not use id.
            DestinationType.BoardList -> "catalog/collectionList?" +
                    "utm_source=app_sharing&utm_medium=cpc&utm_campaign=${context.getString(StringResources.fa_staff_board_list)}"
            DestinationType.BoardDetail -> "catalog/collectionDetail/$id?utm_source=app_sharing&utm_medium=cpc&" +
                    "utm_campaign=${context.getString(StringResources.fa_staff_board_detail)}[-$id]"
            DestinationType.CyteRoDetail -> "V2/CyteRo/Detail/$id?utm_source=app_sharing&utm_medium=cpc&" +
                    "utm_campaign=${context.getString(StringResources.fa_e_coupon_detail)}[-$id]"
            DestinationType.CouponDetail -> "Coupon/Detail/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
                    "${context.getString(StringResources.fa_coupon_detail)}[-$id]"
            DestinationType.ActivityDetail -> "v2/activity/$id?utm_source=app_sharing&utm_medium=cpc&utm_campaign=" +
                    "${context.getString(StringResources.fa_activity)}[-$id]"
            DestinationType.VideoInfoDetail -> "Video".appendDetailPath(id)
            DestinationType.AlbumInfoDetail -> "Album".appendDetailPath(id)
            DestinationType.ArticleInfoDetail -> "Article".appendDetailPath(id)
        }
        // The base already ends in a slash, so no path here starts with one.
        return version + query
    }

    /**
     * Shared by the Video, Album and Article destinations: the receiver becomes the first path
     * segment before Detail and the id.
     */
    private fun String.appendDetailPath(id: Long): String {
        return "$this/Detail/$id"
    }
}
