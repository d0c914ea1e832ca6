package com.torlanix.router

import a4.RouteFactory
import android.content.Context
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import f4.UrlUtils

/**
 * Routes fever-social event links to a web fragment that receives the original url.
 */
object FeverSocialUrlDeterminer : UrlDeterminer() {
    /**
     * Requires a numeric event id followed by "/", e.g. ".../fsevent/12/".
     */
    private val urlPattern = Regex(".*/fsevent/\\d+/(.*|)", RegexOption.IGNORE_CASE)

    override fun isMatch(url: String): Boolean {
        return UrlUtils.isValid(url) && AnalyticsTracker.matches(url, urlPattern)
    }

    override fun getRouteMeta(context: Context, url: String): RouteMeta {
        return RouteFactory.create(
            FeverSocialWebFragmentArgs(url).toBundle(),
            "com.torlanix.base.router.args.FeverSocialWebFragment"
        )
    }
}
