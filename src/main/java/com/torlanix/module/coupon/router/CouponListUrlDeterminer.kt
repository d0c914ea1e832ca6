/*
 * Routes URLs containing /coupon/list to the coupon list tab filtered to store coupons. route
 * never reads the URL, so every match lands on the same screen.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import b4.CouponRouteBuilder
import b4.CouponTab
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

/**
 * URL determiner for coupon list: `/coupon/list`
 *
 * Routes to coupon list (store coupons)
 */
object CouponListUrlDeterminer : UrlDeterminer() {
    /**
     * Accepts /coupon/list alone or followed by a slash and any suffix, such as /coupon/list/abc,
     * in any case.
     */
    private val urlPattern =
        Regex(".*/coupon/list(?:/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = UrlUtils.matchesPattern(target, urlPattern)

    override fun route(context: Context, target: String): RouteMeta? {
        return CouponRouteBuilder(context).build(
            tab = CouponTab.CouponList,
            couponType = CouponType.Store
        )
    }
}
