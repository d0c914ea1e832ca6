package com.torlanix.module.coupon.router

import android.content.Context
import b4.CouponRouteBuilder
import b4.CouponTab
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

/**
 * URL determiner for cytero history: `/cytero/ecouponhistory`
 *
 * Routes to the coupon history tab
 */
object CouponHistoryUrlDeterminer : UrlDeterminer() {
    /**
     * The "(?:/|)" group is redundant before ".*"; any path containing /cytero/ecouponhistory
     * matches, in any case.
     */
    private val urlPattern =
        Regex(".*/cytero/ecouponhistory(?:/|).*", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = UrlUtils.matchesPattern(target, urlPattern)

    /**
     * Always routes to the history tab with CouponType.All; nothing is read from the URL.
     */
    override fun route(context: Context, target: String): RouteMeta? {
        return CouponRouteBuilder(context).build(
            tab = CouponTab.CouponHistory,
            couponType = CouponType.All
        )
    }
}
