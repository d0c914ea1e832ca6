package com.torlanix.module.hotsale.router

import android.content.Context

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import f4.UrlUtils

import xl.ArgsRouteBuilder

object HotSaleUrlDeterminer : UrlDeterminer() {

    /**
     * Matches "/hotsaleranking" with or without a trailing path, so it also accepts every URL that
     * RANKING_PATTERN accepts.
     */
    private val RANKING_ANY_PATTERN = Regex(""".*/hotsaleranking(/.*|)""", RegexOption.IGNORE_CASE)
    private val RANKING_PATTERN = Regex("""/hotsaleranking/\w+(/.*|)""", RegexOption.IGNORE_CASE)

    override fun matches(target: Any): Boolean {
        val url = target as String
        // Non-URL strings are rejected before either pattern runs.
        return UrlUtils.isUrl(url) && (url.isMatch(RANKING_PATTERN) || url.isMatch(RANKING_ANY_PATTERN))
    }

    override fun route(context: Context, target: Any): RouteMeta = ArgsRouteBuilder.build()
}
