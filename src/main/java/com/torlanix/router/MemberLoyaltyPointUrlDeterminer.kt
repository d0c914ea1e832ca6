/*
 * Routes loyalty point index URLs to the loyalty point screen, which the notification and referral
 * determiners also open.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import xl.ArgsRouteBuilder

object MemberLoyaltyPointUrlDeterminer : UrlDeterminer() {
    /**
     * Matches "/loyaltypoint/index" alone or followed by a slash and more, as in
     * "/LoyaltyPoint/Index/2".
     */
    private val urlPattern = Regex(".*/loyaltypoint/index(/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(url: String): Boolean {
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, urlPattern)
    }

    override fun route(context: Context, url: String): RouteMeta {
        return ArgsRouteBuilder.loyaltyPoint()
    }
}
