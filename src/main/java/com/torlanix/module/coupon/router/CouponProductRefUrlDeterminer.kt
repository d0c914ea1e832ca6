/*
 * Routes ref links for the configured shop to the coupon detail, taking the coupon id from the
 * URL. The link is /ref/{shopId}/cytero/{couponId}, with an optional /v2/official prefix.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig
import rh.RouteMetaBuilder
import th.MatcherGroups

/**
 * URL determiner for coupon ref links: `/ref/{shopId}/cytero/{couponId}`
 *
 * Routes to coupon detail with couponId extracted from URL path
 */
object CouponProductRefUrlDeterminer : UrlDeterminer() {
    private const val COUPON_ID = "couponId"

    /**
     * The shop id is read when the object is first initialized and is built into the pattern, so
     * only links for that shop match.
     */
    private val urlPattern =
        Regex(".*(?:/v2/official|)/ref/${ShopConfig.shopId()}/cytero/(?<$COUPON_ID>\\d+)/?", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = UrlUtils.matchesPattern(target, urlPattern)

    override fun route(context: Context, target: String): RouteMeta? {
        val matcher = urlPattern.toPattern().matcher(target)
        // The group captures digits only, and when it yields nothing the id falls back to "0".
        val couponId = MatcherGroups.groupOrNull(matcher, COUPON_ID) ?: "0"
        return RouteMetaBuilder.forCoupon(couponId.toLong(), "arg_from_other", 0L)
    }
}
