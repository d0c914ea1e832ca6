/*
 * Sends ref links ending in myecoupon to the collected coupons tab with all coupon types, unlike
 * the list-tab route used for ecouponlist links.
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

internal object MyCouponRefUrlDeterminer : UrlDeterminer() {
    /**
     * The pattern is compiled once when the object initialises, so the ShopConfig segment is fixed
     * from then on; the trailing slash is optional and letter case is ignored.
     */
    private val refUrlPattern = Regex(".*(?:/v2/official|)/ref/${ShopConfig.refPathSegment()}/myecoupon/?", RegexOption.IGNORE_CASE)
    override fun matches(target: String): Boolean {
        return UrlUtils.matchesPattern(target, refUrlPattern)
    }

    override fun route(context: Context, target: String): RouteMeta? {
        return CouponRouteBuilder(context).build(
            CouponTab.CollectedCouponList,
            CouponType.All
        )
    }
}
