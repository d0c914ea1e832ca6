/*
 * Recognizes URLs for the shop's hot-sale daily or weekly pages under the ref path and routes them
 * through ArgsRouteBuilder. Both patterns embed ShopConfig.refCode when the object initializes, so
 * matching uses the value read at first use.
 */
package com.torlanix.module.hotsale.router

import android.content.Context

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import app.web.UrlUtils

import o2.ShopConfig

import xl.ArgsRouteBuilder

object HotSaleRefUrlDeterminer : UrlDeterminer() {

    /**
     * The weekly prefix is /v2/official or nothing, so with code abc both
     * /v2/official/ref/abc/hotsaleweekly/ and /ref/abc/HotSaleWeekly fit the pattern; the trailing
     * slash is optional and case is ignored.
     */
    private val WEEKLY_PATTERN = Regex("""(?:/v2/official|)/ref/${ShopConfig.refCode}/hotsaleweekly/?""", RegexOption.IGNORE_CASE)
    private val DAILY_PATTERN = Regex("""/ref/${ShopConfig.refCode}/hotsaledaily/?""", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target
        // isUrl must pass first; daily is tried before weekly, and either match is enough.
        return UrlUtils.isUrl(url) && (UrlUtils.matchesPattern(url, DAILY_PATTERN) || UrlUtils.matchesPattern(url, WEEKLY_PATTERN))
    }

    override fun route(context: Context, target: String): RouteMeta {
        return ArgsRouteBuilder.build()
    }
}
