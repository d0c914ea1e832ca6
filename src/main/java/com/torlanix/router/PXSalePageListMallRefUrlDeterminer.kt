/*
 * Routes a mall-reference sale page category URL to the PX sale page list screen, with the
 * category id taken from the URL. The pattern embeds ShopConfig's shop id once, when the object is
 * initialized, so only links under /ref/<that id>/ match. matches requires a URL string, a pattern
 * match and the PX list flag; route then runs the pattern again to read the id.
 */
package com.torlanix.router

import android.content.Context
import a4.RouteComposer
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig
import th.MatcherGroups

object PXSalePageListMallRefUrlDeterminer : UrlDeterminer() {

    // 專屬分類頁
    // http://shopUrl/v2/official/ref/9000520541/mallsalepagecategory/8350/
    //      -> com.torlanix.router.NyRoute://com.torlanix.base.router.args.PxSalePageListMainFragment?shopCategoryId=8350

    private val mallRefPattern =
        """.*(?:/v2/official|)/ref/${ShopConfig.getShopId()}/mallsalepagecategory/(?<id>\d+)/?"""
            .toRegex(
                RegexOption.IGNORE_CASE
            )

    /**
     * Yields null when the id group is missing or does not fit an Int, e.g. 123456789012.
     */
    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = mallRefPattern.toPattern().matcher(target)

        val shopCategoryId = MatcherGroups.groupOrNull(matcher, "id")?.toIntOrNull()

        return shopCategoryId?.let {
            RouteComposer.compose(
                "com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragmentArgs(it).toBundle()
            )
        }
    }

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) &&
            UrlUtils.matchesPattern(target, mallRefPattern) &&
            ShopConfig.isPxSalePageListEnabled()
    }
}
