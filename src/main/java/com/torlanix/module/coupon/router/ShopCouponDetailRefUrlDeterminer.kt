/*
 * Opens a coupon detail page from a ref link whose path ends in coupon/<digits> and reads the id
 * from the named couponId group.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig
import rh.RouteMetaBuilder
import th.MatcherGroups

internal object ShopCouponDetailRefUrlDeterminer : UrlDeterminer() {
    private val refUrlPattern = Regex(".*(?:/v2/official|)/ref/${ShopConfig.refPathSegment()}/coupon/(?<couponId>\\d+)/?", RegexOption.IGNORE_CASE)
    override fun matches(target: String): Boolean {
        return UrlUtils.matchesPattern(target, refUrlPattern)
    }

    override fun route(context: Context, target: String): RouteMeta? {
        // A new matcher is built on each call, and "0" is used when no group value comes back. So
        // ".../coupon/123/" gives 123, and a miss gives 0.
        val couponId = MatcherGroups.groupOrNull(refUrlPattern.toPattern().matcher(target), "couponId") ?: "0"
        return RouteMetaBuilder.couponDetail(couponId.toLong(), false)
    }
}
