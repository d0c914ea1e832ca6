/*
 * Sends ref links ending in ecouponlist to the coupon list tab with all coupon types; the URL is
 * only tested and is never parsed for arguments.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import b4.CouponRouteBuilder
import b4.CouponTab
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig

internal object CyteRoListRefUrlDeterminer : UrlDeterminer() {
    /**
     * The pattern is built once when the object initialises, so ShopConfig.refPathSegment() is
     * read only then; case is ignored, so "/ref/<segment>/ECouponList/" also matches.
     */
    private val refUrlPattern = Regex(".*(?:/v2/official|)/ref/${ShopConfig.refPathSegment()}/ecouponlist/?", RegexOption.IGNORE_CASE)
    override fun matches(target: String): Boolean {
        return UrlUtils.matchesPattern(target, refUrlPattern)
    }

    override fun route(context: Context, target: String): RouteMeta? {
        return CouponRouteBuilder(context).build(
            CouponTab.CouponList,
            CouponType.All
        )
    }
}
