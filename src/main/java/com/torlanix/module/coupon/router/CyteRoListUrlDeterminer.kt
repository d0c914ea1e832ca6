package com.torlanix.module.coupon.router

import android.content.Context
import b4.CouponRouteBuilder
import b4.CouponTab
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

internal object CyteRoListUrlDeterminer : UrlDeterminer() {
    /**
     * The subTab group may be empty, so a bare "/cytero/list" also matches and the builder picks
     * the type from the URL.
     */
    private val urlPattern = Regex(".*/ecoupon/list(?:/|)(?<subTab>\\w+|).*", RegexOption.IGNORE_CASE)
    override fun matches(target: String): Boolean {
        return UrlUtils.matchesPattern(target, urlPattern)
    }

    override fun route(context: Context, target: String): RouteMeta? {
        // The same pattern is passed on so the builder can read the subTab group from this URL.
        return CouponRouteBuilder(context).buildFromUrl(CouponTab.CouponList, urlPattern, target)
    }
}
