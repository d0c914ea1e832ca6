/*
 * Routes membership card outer sales order URLs to the trade history web page, handing over the
 * full URL; unlike the sale page routes, it is not gated by any shop configuration switch.
 */
package com.torlanix.router

import android.content.Context

import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import app.web.UrlUtils

import a4.RouteComposer

object TradesOrderHistoryUrlDeterminer : UrlDeterminer() {

    /**
     * The pattern is case-insensitive and has .* on both sides, so the path segment may sit
     * anywhere in the URL.
     */
    private val pattern = ".*/v2/MembershipCard/OuterSalesOrder.*".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, pattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        val url = target
        return RouteComposer.compose(TradesHistoryWebFragmentArgs(url).toBundle(), "com.torlanix.base.router.args.TradesHistoryWebFragment")
    }
}
