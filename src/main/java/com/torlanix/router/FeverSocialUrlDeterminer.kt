/*
 * Routes event URLs under "/fsevent/<digits>/" to the FeverSocial web fragment, passing the full
 * URL in its args.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

object FeverSocialUrlDeterminer : UrlDeterminer() {
    /**
     * A slash must follow the digits, so "/fsevent/42/" and "/fsevent/42/detail" fit, but
     * "/fsevent/42" does not.
     */
    private val urlPattern = Regex(".*/fsevent/\\d+/(.*|)", RegexOption.IGNORE_CASE)

    override fun matches(url: String): Boolean {
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, urlPattern)
    }

    override fun route(context: Context, url: String): RouteMeta {
        return RouteComposer.compose(
            FeverSocialWebFragmentArgs(url).toBundle(),
            "com.torlanix.base.router.args.FeverSocialWebFragment"
        )
    }
}
