package com.torlanix.router

import android.content.Context

import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import f4.UrlUtils

import a4.RouteFactory

/**
 * Opens any valid URL containing "/v2/MembershipCard/OuterSalesOrder", in any case, in the trades
 * history web page.
 */
object TradesOrderHistoryUrlDeterminer : UrlDeterminer() {

    private val pattern = ".*/v2/MembershipCard/OuterSalesOrder.*".toRegex(RegexOption.IGNORE_CASE)

    override fun isMatch(target: Any): Boolean {
        val url = target as String
        return UrlUtils.isValidUrl(url) && AnalyticsTracker.matchesPattern(url, pattern)
    }

    override fun createRouteMeta(context: Context, target: Any): RouteMeta {
        val url = target as String
        // The full original URL, query string included, is handed to the web fragment.
        return RouteFactory.routeWithBundle(TradesHistoryWebFragmentArgs(url).toBundle(), "com.torlanix.base.router.args.TradesHistoryWebFragment")
    }
}
