/*
 * Routes sale page links to a product route. matches accepts a web URL that fits the sale page
 * pattern. route pulls the numeric id from the same pattern and passes it to RouteBuilder,
 * together with whether the target is a URL.
 */
package com.torlanix.router

import a4.RouteBuilder
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import th.MatcherGroups

internal object ProductPageUrlDeterminer : UrlDeterminer() {

    private val productPageUrlPattern =
        ".*/salepage/index/(?<id>\\d+)(?:/.*|)".toRegex(RegexOption.IGNORE_CASE)

    override fun route(context: Context, target: String): RouteMeta? {
        val url = target
        val salePageId = MatcherGroups.groupOrNull(productPageUrlPattern.toPattern().matcher(url), "id")
        val isWebUri = UrlUtils.isUrl(url)
        // If there is no id, or the digits overflow Int (as in 99999999999), toIntOrNull gives
        // null and route returns null.
        return salePageId?.toIntOrNull()?.run {
            RouteBuilder.productIdRoute(this, isWebUri)
        }
    }

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, productPageUrlPattern)
    }
}
