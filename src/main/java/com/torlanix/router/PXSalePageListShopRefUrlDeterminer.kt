/*
 * Routes a shop-reference sale page category URL to the PX sale page list screen, using the
 * category id in the URL. It differs from the mall-reference router only in the
 * shopsalepagecategory segment. The current shop id is fixed into the pattern when the object is
 * initialized. matches also requires a URL string and the enabled PX list flag.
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

object PXSalePageListShopRefUrlDeterminer : UrlDeterminer() {

    // 專屬分類頁
    // http://shopUrl/ref/9000505147/shopsalepagecategory/7170
    //      -> com.torlanix.router.NyRoute://com.torlanix.base.router.args.PxSalePageListMainFragment?shopCategoryId=7170

    private val shopRefPattern =
        """.*(?:/v2/official|)/ref/${ShopConfig.getShopId()}/shopsalepagecategory/(?<id>\d+)/?"""
            .toRegex(
                RegexOption.IGNORE_CASE
            )

    /**
     * Runs shopRefPattern again to read the id; a missing group or a value past Int range, such as
     * 9999999999, gives a null route.
     */
    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = shopRefPattern.toPattern().matcher(target)

        val shopCategoryId = MatcherGroups.groupOrNull(matcher, "id")?.toIntOrNull()

        return shopCategoryId?.let {
            RouteComposer.compose(
                "com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragmentArgs(
                    it
                ).toBundle()
            )
        }
    }

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) &&
            UrlUtils.matchesPattern(target, shopRefPattern) &&
            ShopConfig.isPxSalePageListEnabled()
    }
}
