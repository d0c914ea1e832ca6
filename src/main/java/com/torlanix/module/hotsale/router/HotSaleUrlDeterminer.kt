/*
 * Recognizes URLs whose path contains a hot-sale ranking segment and routes them through
 * ArgsRouteBuilder; route reads neither the context nor the URL.
 */
package com.torlanix.module.hotsale.router

import android.content.Context

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import app.web.UrlUtils

import xl.ArgsRouteBuilder

object HotSaleUrlDeterminer : UrlDeterminer() {

    private val RANKING_ANY_PATTERN = Regex(""".*/hotsaleranking(/.*|)""", RegexOption.IGNORE_CASE)
    /**
     * RANKING_PATTERN needs a word segment after the keyword, as in /hotsaleranking/top/2, while
     * RANKING_ANY_PATTERN allows any leading text and also the bare /shop/hotsaleranking.
     */
    private val RANKING_PATTERN = Regex("""/hotsaleranking/\w+(/.*|)""", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && (UrlUtils.matchesPattern(url, RANKING_PATTERN) || UrlUtils.matchesPattern(url, RANKING_ANY_PATTERN))
    }

    override fun route(context: Context, target: String): RouteMeta = ArgsRouteBuilder.build()
}
