/*
 * Maps a shop store-list web URL to the O2O location list screen. matches accepts URL strings that
 * contain a /storelist/<digits> segment, with or without more path after it. route always builds
 * the route from the current shop id in ShopConfig, so the number in the URL is never read.
 */
package com.torlanix.router

import android.content.Context
import a4.RouteComposer
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig

object O2OLocationListUrlDeterminer :
    UrlDeterminer() {

    // 由商店專屬url轉換成NYRoute
    // http://shopUrl/v2/Location/storelist/8351
    //    -> com.torlanix.router.NyRoute://com.torlanix.base.router.args.O2OLocationListFragment?shopId={目前商店 shopId}

    private val storeListPattern = ".*/storelist/\\d+(/.*|)".toRegex(RegexOption.IGNORE_CASE)
    override fun route(context: Context, target: String): RouteMeta {
        val shopId = ShopConfig.getShopId()

        return RouteComposer.compose(
            "com.torlanix.base.router.args.O2OLocationListFragment",
            O2OLocationListFragmentArgs(shopId).toBundle()
        )
    }

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, storeListPattern)
    }
}
