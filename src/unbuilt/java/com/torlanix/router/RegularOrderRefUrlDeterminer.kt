package com.torlanix.router

import a4.RouteFactory
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import f4.isURL
import o2.ShopConfig

internal object RegularOrderRefUrlDeterminer : UrlDeterminer() {

    /**
     * The shop id is read once, when the object is first used, so links for other shops do not
     * match; a trailing slash is optional.
     */
    private val regularOrderRefUrlPattern =
        (".*(?:/v2/official|)/ref/${ShopConfig.getShopId()}/regularorder/?").toRegex(RegexOption.IGNORE_CASE)

    override fun isMatch(target: String): Boolean {
        val url = target
        return url.isURL() && url.match(regularOrderRefUrlPattern)
    }

    override fun toRouteMeta(context: Context, target: String): RouteMeta {
        return RouteFactory.create("com.torlanix.base.router.args.RegularOrderFragment")
    }
}
