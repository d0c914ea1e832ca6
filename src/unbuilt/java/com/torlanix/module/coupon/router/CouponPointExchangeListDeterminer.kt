package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import f4.UrlUtils
import jh.RoutingPaths

/**
 * URL determiner for point exchange coupon list:
 * `/loyaltypoint/ecouponlist`
 */
object CouponPointExchangeListDeterminer : UrlDeterminer() {
    /**
     * Matches /loyaltypoint/ecouponlist with or without a trailing subpath.
     */
    private val urlPattern =
        Regex(".*/loyaltypoint/ecouponlist(/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: Any): Boolean = UrlUtils.matchesPattern(target as String, urlPattern)

    /**
     * Returns a route from the lookup by path; no URL content is used.
     */
    override fun route(context: Context, target: Any): RouteMeta {
        return RouteLookup.RouteLookupHelper.find(RoutingPaths.routingCouponPointExchangeListActivity)
    }
}
