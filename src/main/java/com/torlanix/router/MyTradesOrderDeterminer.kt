/*
 * Opens the trades-order list for any link whose path contains /tradesorder/tradesorderlist,
 * passing the link on as the target URL.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

object MyTradesOrderDeterminer : UrlDeterminer() {

    /**
     * Accepts the list path with nothing after it, or with a further segment that starts with a
     * slash, in any letter case.
     */
    private val urlRegex = """.*/tradesorder/tradesorderlist(/.*|)""".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, urlRegex)
    }

    override fun route(context: Context, target: String): RouteMeta {
        return RouteComposer.compose(
            MyTradesOrderArgs(targetUrl = target).toBundle(),
            "com.torlanix.base.router.args.MyTradesOrder"
        )
    }
}
