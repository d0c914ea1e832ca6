/*
 * Routes /salepage/index/<code> product links to the product page by slug, whatever the shop id.
 * The code group stops at the next '/', so any later path segments are allowed and ignored.
 * matches rejects codes that parse as an Int, so /salepage/index/123 is not routed here, while
 * abc_4g is.
 */
package com.torlanix.router

import android.content.Context
import a4.RouteBuilder
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import th.MatcherGroups

object ProductPageCodeUrlDeterminer : UrlDeterminer() {

    // 轉換老闆商品連結 Slug 到 NyRoute
    // http://shopUrl/v2/salepage/index/abc_4g => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productSlug=abc_4g&isFullStackScreen=false
    // http://shopUrl/v2/salepage/index/abc_4g?a=b => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productSlug=abc_4g&isFullStackScreen=false
    // http://shopUrl/v2/salepage/index/abc_4g/a/b => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productSlug=abc_4g&isFullStackScreen=false
    // http://shopUrl/v2/salepage/index/abc_4g/a/b?a=b => com.torlanix.router.NyRoute://com.torlanix.base.router.args.ProductMainFragment?productSlug=abc_4g&isFullStackScreen=false

    private val codeIndexPattern =
        ".*/salepage/index/(?<code>[\\d\\S&&[^/]]+)(?:/.*|)".toRegex(RegexOption.IGNORE_CASE)

    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = codeIndexPattern.toPattern().matcher(target)
        val productCode = MatcherGroups.groupOrNull(matcher, "code")
        val isFullStackScreen = isFullStackScreen(target)

        // Inside let, productCode is smart-cast to non-null; a null code gives a null route.
        return productCode?.let { RouteBuilder.productSlugRoute(productCode, isFullStackScreen) }
    }

    override fun matches(target: String): Boolean {
        // matches builds its own matcher from codeIndexPattern, separate from the one route
        // creates, so the two calls share no matcher state.
        return UrlUtils.isUrl(target) &&
            UrlUtils.matchesPattern(target, codeIndexPattern) &&
            MatcherGroups.groupOrNull(codeIndexPattern.toPattern().matcher(target), "code")
                .let { it != null && it.toIntOrNull() == null }
    }
}
