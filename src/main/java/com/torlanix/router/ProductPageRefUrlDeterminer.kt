/*
 * Routes numeric product links under /ref/<shop id>/salepage/ to the product page by product id.
 * The shop id is embedded into salePageRefPattern when the object is initialized. matches checks
 * only URL form and the pattern, not whether the id fits an Int.
 */
package com.torlanix.router

import android.content.Context
import a4.RouteBuilder
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig
import th.MatcherGroups

object ProductPageRefUrlDeterminer : UrlDeterminer() {

    // 轉換品牌官網 ViewInOnline 商品連結到 NyRoute
    // http://shopUrl/ref/12345/salepage/30555721 => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productId=30555721&isFullStackScreen=false
    // http://shopUrl/v2/official/ref/12345/salepage/30555721 => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productId=30555721&isFullStackScreen=false
    // http://shopUrl/v2/ref/12345/salepage/30555721 => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productId=30555721&isFullStackScreen=false

    private val salePageRefPattern =
        """.*(?:/v2/official|)/ref/${ShopConfig.getShopId()}/salepage/(?<id>\d+)/?"""
            .toRegex(
                RegexOption.IGNORE_CASE
            )

    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = salePageRefPattern.toPattern().matcher(target)
        // An id beyond Int range, such as 99999999999, fails toIntOrNull and gives a null route
        // even though matches accepted it.
        val productId = MatcherGroups.groupOrNull(matcher, "id")?.toIntOrNull()
        val isFullStackScreen = isFullStackScreen(target)

        return productId?.let { RouteBuilder.productIdRoute(it, isFullStackScreen) }
    }

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) &&
            UrlUtils.matchesPattern(target, salePageRefPattern)
    }
}
