/*
 * Routes the VIP member landing URLs to the same BrivaNor entry fragment that
 * BrivaNorNotifyDeterminer opens for profile notifications.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

object BrivaNorUrlDeterminer : UrlDeterminer() {
    private val vipMemberPattern = Regex(".*/v2/vipmember(/|)", RegexOption.IGNORE_CASE)
    /**
     * Each pattern takes an optional trailing slash, so "/v2/vipmember", "/v2/vipmember/",
     * "/v2/vipmember/index" and "/v2/vipmember/index/" all fit.
     */
    private val indexPattern = Regex(".*/v2/vipmember/index(/|)", RegexOption.IGNORE_CASE)

    /**
     * Once the string is a URL, either pattern is enough.
     */
    override fun matches(url: String): Boolean {
        return UrlUtils.isUrl(url) && (UrlUtils.matchesPattern(
            url,
            vipMemberPattern
        ) || UrlUtils.matchesPattern(
            url,
            indexPattern
        ))
    }

    override fun route(context: Context, url: String): RouteMeta {
        return RouteComposer.compose("com.torlanix.base.router.args.BrivaNorFragmentEntryV3")
    }
}
