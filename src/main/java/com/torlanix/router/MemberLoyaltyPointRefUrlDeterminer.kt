/*
 * Routes the shop's loyalty point referral URLs to the shared loyalty point screen.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig
import xl.ArgsRouteBuilder

object MemberLoyaltyPointRefUrlDeterminer : UrlDeterminer() {

    /**
     * The account id from ShopConfig is read once, when the object is initialised, and built into
     * the pattern. The optional group accepts "/ref/<id>/loyaltypoint" with or without
     * "/v2/official" before it.
     */
    private val refPattern = Regex(
        ".*(?:/v2/official|)/ref/${ShopConfig.officialAccountId}/loyaltypoint",
        RegexOption.IGNORE_CASE
    )

    override fun matches(url: String): Boolean {
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, refPattern)
    }

    override fun route(context: Context, url: String): RouteMeta {
        return ArgsRouteBuilder.loyaltyPoint()
    }
}
