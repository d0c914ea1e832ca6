/*
 * Routes /cytero/detail/{couponId} URLs to the coupon detail, with an origin argument chosen from
 * the URL. route runs the pattern again to read the numeric id and an optional query capture, then
 * picks the origin by priority.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.isAppDomainUrl
import app.web.UrlUtils
import rh.RouteMetaBuilder
import th.MatcherGroups

/**
 * URL determiner for coupon detail: `/cytero/detail/{couponId}`
 *
 * Routes to coupon detail with couponId extracted from URL path.
 * An optional `redirectactivity` query routes it as coming from a promotion.
 */
object CouponProductUrlDeterminer : UrlDeterminer() {
    private const val COUPON_ID = "couponId"
    private const val FROM = "from"

    /**
     * The from group takes the whole query after ? only when it contains redirectactivity; for
     * example, ?a=1&redirectactivity=2 captures a=1&redirectactivity=2.
     */
    private val urlPattern =
        Regex(
            ".*/cytero/detail/(?<$COUPON_ID>\\d+)(?:/[^?]*|)(?:\\?(?<$FROM>.*redirectactivity.*)?.*)?",
            RegexOption.IGNORE_CASE
        )

    override fun matches(target: String): Boolean = UrlUtils.matchesPattern(target, urlPattern)

    override fun route(context: Context, target: String): RouteMeta? {
        val urlString = target
        val matcher = urlPattern.toPattern().matcher(urlString)
        val couponId = MatcherGroups.groupOrNull(matcher, COUPON_ID) ?: "0"
        val redirectAction = MatcherGroups.groupOrNull(matcher, FROM)

        val arg = when {
            // An app domain URL takes priority over the redirectactivity check, so such a URL
            // never yields arg_from_promotion.
            isAppDomainUrl(urlString) -> "arg_from_shopping_cart_cytero"
            !redirectAction.isNullOrEmpty() -> "arg_from_promotion"
            else -> "arg_from_other"
        }

        return RouteMetaBuilder.forCoupon(couponId.toLong(), arg, 0L)
    }
}
