package com.torlanix.module.coupon.router

import android.content.Context
import b4.CouponRouteBuilder
import b4.CouponTab
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig

/**
 * URL determiner for coupon list ref links: `/ref/{shopId}/couponlist`
 *
 * Routes to coupon list (store coupons, RefId contained in URL)
 */
object CouponListRefUrlDeterminer : UrlDeterminer() {
    /**
     * The shop id is read once, when this object initialises, so later shop changes do not update
     * the pattern. The /v2/official prefix is optional.
     */
    private val urlPattern =
        Regex(".*(?:/v2/official|)/ref/${ShopConfig.shopId()}/couponlist/?", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = UrlUtils.matchesPattern(target, urlPattern)

    /**
     * The ref id in the URL is not read; routing goes to store coupons only.
     */
    override fun route(context: Context, target: String): RouteMeta? {
        return CouponRouteBuilder(context).build(
            tab = CouponTab.CouponList,
            couponType = CouponType.Store
        )
    }
}
