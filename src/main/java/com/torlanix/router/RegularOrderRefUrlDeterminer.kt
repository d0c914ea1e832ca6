/*
 * Opens RegularOrderFragment with no arguments for regular-order ref links of the current shop.
 * The links match with or without a /v2/official prefix and a trailing slash.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig

internal object RegularOrderRefUrlDeterminer : UrlDeterminer() {

    /**
     * ShopConfig's shop id is read once, at first use; links with any other shop id never match.
     */
    private val regularOrderRefUrlPattern =
        (".*(?:/v2/official|)/ref/${ShopConfig.getShopId()}/regularorder/?").toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, regularOrderRefUrlPattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        return RouteComposer.compose("com.torlanix.base.router.args.RegularOrderFragment")
    }
}
