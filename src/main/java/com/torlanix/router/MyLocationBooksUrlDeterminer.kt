/*
 * Maps a link ending in /myaccount/locationBooks to the location-books fragment, which is opened
 * with no arguments.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

object MyLocationBooksUrlDeterminer : UrlDeterminer() {

    /**
     * The pattern ends after one optional trailing slash, and letter case is ignored.
     */
    private val urlRegex = """.*/myaccount/locationBooks(/|)""".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, urlRegex)
    }

    override fun route(context: Context, target: String): RouteMeta {
        return RouteComposer.compose("com.torlanix.base.router.args.MyLocationBooksFragment")
    }
}
