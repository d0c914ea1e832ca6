/*
 * Routes membership card URLs to the member card manager activity, and tells the activity whether
 * the shop has a carrier code.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig
import xl.ArgsRouteBuilder

object MemberCardManagerDeterminer : UrlDeterminer() {
    /**
     * The optional slash lets both "/v2/MembershipCard" and "/v2/MembershipCard/" fit.
     */
    private val urlPattern = Regex(".*/v2/MembershipCard/?", RegexOption.IGNORE_CASE)

    override fun matches(url: String): Boolean {
        // A URL is matched only while the shop has member cards enabled. Otherwise matches()
        // returns false even for a fitting URL.
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(
            url,
            urlPattern
        ) && ShopConfig.isMemberCardEnabled
    }

    override fun route(context: Context, url: String): RouteMeta {
        return ArgsRouteBuilder.build(
            MemberCardManagerActivityArgs(
                ShopConfig.hasCarrierCode()
            )
        )
    }
}
