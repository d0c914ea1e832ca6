package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import f4.UrlUtils
import rh.RouteMetaBuilder
import th.MatcherGroups

internal object ShopCouponDetailUrlDeterminer : UrlDeterminer() {
    /**
     * Anything may follow the id after a slash, such as "/coupon/detail/42/extra", and still
     * match.
     */
    private val urlPattern = Regex(".*/coupon/detail/(?<couponId>\\d+)(?:/.*|)", RegexOption.IGNORE_CASE)
    override fun isTarget(target: Any): Boolean {
        target as String
        return UrlUtils.isMatch(target, urlPattern)
    }

    override fun route(context: Context, target: Any): RouteMeta? {
        target as String
        // The digit-only group keeps toLong safe; a missing group falls back to 0.
        val couponId = MatcherGroups.findGroup(urlPattern.toPattern().matcher(target), "couponId") ?: "0"
        return RouteMetaBuilder.couponDetail(couponId.toLong(), false)
    }
}
