/*
 * Routes the shop's /ref/<shopId>/locationlist link, with or without a /v2/official prefix, to the
 * O2O location list for the current shop.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig

object O2OLocationListRefUrlDeterminer : UrlDeterminer() {

    /**
     * The shop id is built into the pattern when the object initialises, e.g. shop 123 yields
     * .*(?:/v2/official|)/ref/123/locationlist/?. Later ShopConfig changes are not reflected in
     * this pattern.
     */
    private val urlRegex = (
        ".*(?:/v2/official|)" +
            "/ref/" +
            ShopConfig.getShopId() +
            "/locationlist/?"
        ).toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, urlRegex)
    }

    override fun route(context: Context, target: String): RouteMeta {
        // This uses a fresh ShopConfig.getShopId() call, separate from the one captured in the
        // regex.
        return RouteComposer.compose(
            key = "com.torlanix.base.router.args.O2OLocationListFragment",
            args = O2OLocationListFragmentArgs(
                shopId = ShopConfig.getShopId()
            ).toBundle()
        )
    }
}
