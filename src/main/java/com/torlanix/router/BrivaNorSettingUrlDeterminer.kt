/*
 * Routes VIP member profile URLs to the BrivaNor settings activity. The activity is built from
 * args that take nothing from the URL.
 */
package com.torlanix.router

import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import xl.ArgsRouteBuilder
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

object BrivaNorSettingUrlDeterminer : UrlDeterminer() {
    /**
     * The group (/.*|) lets the path end at "profile" or go on after a slash, as in
     * "/v2/vipmember/profile/edit".
     */
    private val urlPattern = Regex(".*/v2/vipmember/profile(/.*|)", RegexOption.IGNORE_CASE)

    override fun matches(url: String): Boolean {
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, urlPattern)
    }

    override fun route(context: Context, url: String): RouteMeta {
        return ArgsRouteBuilder.build(BrivaNorSettingActivityArgs())
    }
}
