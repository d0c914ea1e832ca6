/*
 * Sends partial pickup relay links to PxWebWithControlFragment. matches accepts web URLs
 * containing /v2/partialpickup/ followed by receiverelay or redirectrelay, with case ignored.
 * route wraps the whole URL unchanged in PxWebFragmentArgs and composes a route with that fragment
 * name, so any URL that matches always gets a route.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

internal object PxPartialPickupUrlDeterminer : UrlDeterminer() {

    private val partialPickupUrlPattern =
        ".*/v2/partialpickup/(receiverelay|redirectrelay).*".toRegex(RegexOption.IGNORE_CASE)

    override fun route(
        context: Context,
        target: String,
    ): RouteMeta? {
        val url = target
        val bundle = PxWebFragmentArgs(url).toBundle()
        val fragmentName = "com.torlanix.base.router.args.PxWebWithControlFragment"
        return RouteComposer.compose(bundle, fragmentName)
    }

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, partialPickupUrlPattern)
    }
}
