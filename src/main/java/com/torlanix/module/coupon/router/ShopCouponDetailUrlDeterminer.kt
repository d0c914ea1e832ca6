/*
 * Opens a coupon detail page from a coupon/detail/<digits> URL, using the digits as the coupon id.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import rh.RouteMetaBuilder
import th.MatcherGroups

internal object ShopCouponDetailUrlDeterminer : UrlDeterminer() {
    /**
     * The tail group accepts either nothing or a slash followed by any text, so
     * "/coupon/detail/42/share" yields couponId 42.
     */
    private val urlPattern = Regex(".*/coupon/detail/(?<couponId>\\d+)(?:/.*|)", RegexOption.IGNORE_CASE)
    override fun matches(target: String): Boolean {
        return UrlUtils.matchesPattern(target, urlPattern)
    }

    override fun route(context: Context, target: String): RouteMeta? {
        // The id falls back to "0" when the couponId group returns nothing.
        val couponId = MatcherGroups.groupOrNull(urlPattern.toPattern().matcher(target), "couponId") ?: "0"
        return RouteMetaBuilder.couponDetail(couponId.toLong(), false)
    }
}
