package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import f4.UrlUtils
import xl.ArgsRouteBuilder

/**
 * Loyalty point index links, with or without a trailing path, open the loyalty point screen.
 */
object MemberLoyaltyPointUrlDeterminer : UrlDeterminer() {
    private val urlPattern = Regex(".*/loyaltypoint/index(/.*|)", RegexOption.IGNORE_CASE)

    override fun isMatch(url: String): Boolean {
        return UrlUtils.isValid(url) && AnalyticsTracker.matches(url, urlPattern)
    }

    override fun getRouteMeta(context: Context, url: String): RouteMeta {
        return ArgsRouteBuilder.loyaltyPoint()
    }
}
