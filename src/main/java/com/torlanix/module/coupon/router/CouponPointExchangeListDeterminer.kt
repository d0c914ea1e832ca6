/*
 * Sends URLs containing /loyaltypoint/ecouponlist to the point exchange coupon list. The route is
 * found by looking up a route name stored in a string resource.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import com.torlanix.R

/**
 * URL determiner for point exchange coupon list:
 * `/loyaltypoint/ecouponlist`
 */
object CouponPointExchangeListDeterminer : UrlDeterminer() {
    /**
     * The group allows the bare path or a slash followed by any suffix, in any case.
     */
    private val urlPattern =
        Regex(".*/loyaltypoint/ecouponlist(/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = UrlUtils.matchesPattern(target, urlPattern)

    override fun route(context: Context, target: String): RouteMeta {
        return RouteLookup.find(context.getString(R.string.routingCouponPointExchangeListActivity))
    }
}
