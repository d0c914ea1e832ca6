/*
 * Recognises the shop's own /ref/<shopId>/tradesorderlist link and routes it through
 * ArgsRouteBuilder. The web-activity arguments name the trades-order destination and carry an
 * empty bundle.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import android.os.Bundle
import app.web.UrlUtils
import o2.ShopConfig
import xl.ArgsRouteBuilder

object MyTradesOrderRefDeterminer : UrlDeterminer() {

    /**
     * The shop id is read once, when the object initialises, so a link carrying another shop id
     * does not match. The /v2/official prefix is optional.
     */
    private val urlRegex = (
        ".*(?:/v2/official|)" +
            "/ref/" +
            ShopConfig.getShopId() +
            "/tradesorderlist/?"
        ).toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, urlRegex)
    }

    override fun route(context: Context, target: String): RouteMeta {
        return ArgsRouteBuilder.build(
            WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", Bundle())
        )
    }
}
