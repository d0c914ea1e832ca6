/*
 * Routes product links of the form /ref/<shop id>/salepage/<code>, with or without /v2/official,
 * to the product page by slug. The current shop id is embedded into codeRefPattern when the object
 * is initialized. matches accepts only codes that do not parse as an Int, leaving plain numeric
 * ids to the id pattern of ProductPageRefUrlDeterminer.
 */
package com.torlanix.router

import android.content.Context
import a4.RouteBuilder
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig
import th.MatcherGroups

object ProductPageCodeRefUrlDeterminer : UrlDeterminer() {

    // 轉換官網 Slug 到 NyRoute
    // http://shopUrl/v2/official/ref/12345/salepage/abc_4g => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productSlug=abc_4g&isFullStackScreen=false
    // http://shopUrl/v2/official/ref/12345/salepage/abc_4g?a=b => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productSlug=abc_4g&isFullStackScreen=false

    // 轉換全頁 Slug 到 NyRoute
    // http://shopUrl/v2/ref/12345/salepage/abc_4g => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productSlug=abc_4g&isFullStackScreen=false
    // http://shopUrl/v2/ref/12345/salepage/abc_4g?a=b => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productSlug=abc_4g&isFullStackScreen=false

    private val codeRefPattern =
        """.*(?:/v2/official|)/ref/${ShopConfig.getShopId()}/salepage/(?<code>[\d\S&&[^/]]+)/?"""
            .toRegex(RegexOption.IGNORE_CASE)

    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = codeRefPattern.toPattern().matcher(target)
        val productCode = MatcherGroups.groupOrNull(matcher, "code")
        // Worked out from the full target string and forwarded unchanged to the slug route.
        val isFullStackScreen = isFullStackScreen(target)

        return productCode?.let { RouteBuilder.productSlugRoute(it, isFullStackScreen) }
    }

    override fun matches(target: String): Boolean {
        // The code group takes non-whitespace characters other than '/'. A digits-only code beyond
        // Int range, such as 99999999999, fails toIntOrNull and is therefore still accepted here
        // as a slug.
        return UrlUtils.isUrl(target) &&
            UrlUtils.matchesPattern(target, codeRefPattern) &&
            MatcherGroups.groupOrNull(codeRefPattern.toPattern().matcher(target), "code")
                .let { it != null && it.toIntOrNull() == null }
    }
}
