/*
 * Routes myecoupon web URLs to the collected coupons tab and hands the URL to CouponRouteBuilder,
 * which works out the coupon type.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import b4.CouponRouteBuilder
import b4.CouponTab
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

internal object MyCouponUrlDeterminer : UrlDeterminer() {
    /**
     * An empty subTab is allowed, so "/cytero/myecoupon" alone still matches.
     */
    private val urlPattern = Regex(".*/ecoupon/myecoupon(?:/|)(?<subTab>\\w+|).*", RegexOption.IGNORE_CASE)
    override fun matches(target: String): Boolean {
        return UrlUtils.matchesPattern(target, urlPattern)
    }

    override fun route(context: Context, target: String): RouteMeta? {
        // The pattern used by matches is passed to the builder together with the URL, so editing
        // urlPattern affects both steps.
        return CouponRouteBuilder(context).buildFromUrl(CouponTab.CollectedCouponList, urlPattern, target)
    }
}
