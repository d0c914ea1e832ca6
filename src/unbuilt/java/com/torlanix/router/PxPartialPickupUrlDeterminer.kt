package com.torlanix.router

import a4.RouteFactory
import android.content.Context
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import f4.isURL

internal object PxPartialPickupUrlDeterminer : UrlDeterminer() {

    /**
     * Either relay endpoint, with anything after it, matches.
     */
    private val partialPickupUrlPattern =
        ".*/v2/partialpickup/(receiverelay|redirectrelay).*".toRegex(RegexOption.IGNORE_CASE)

    override fun toRouteMeta(
        context: Context,
        target: String,
    ): RouteMeta? {
        val url = target
        // The full incoming URL is passed unchanged to the web fragment.
        val bundle = PxWebFragmentArgs(url).toBundle()
        val fragmentName = "com.torlanix.base.router.args.PxWebWithControlFragment"
        // Never returns null once isMatch has accepted the URL.
        return RouteFactory.createWithArgs(bundle, fragmentName)
    }

    override fun isMatch(target: String): Boolean {
        val url = target
        return url.isURL() && url.match(partialPickupUrlPattern)
    }
}
