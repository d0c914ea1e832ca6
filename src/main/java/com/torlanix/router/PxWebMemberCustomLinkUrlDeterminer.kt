/*
 * Opens VIP member custom link relay URLs in PxWebWithControlFragment, but only for the current
 * shop on the PX platform. matches checks the URL against the pattern. route reads the shopId
 * query parameter and compares it with ShopConfig. It returns null when shopId is missing or names
 * another shop, or when the platform is not PX.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import android.net.Uri
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig
import o2.ShopPlatform

internal object PxWebMemberCustomLinkUrlDeterminer : UrlDeterminer() {

    private val customLinkUrlPattern =
        ".*/v2/vipmember/customlinkrelay.*".toRegex(RegexOption.IGNORE_CASE)

    override fun route(
        context: Context,
        target: String,
    ): RouteMeta? {
        val url = target
        val shopId = Uri.parse(url).getQueryParameter("shopId")
        return shopId?.run {
            // shopId.toInt() throws for text that is not a number, such as "abc"; it does not
            // yield null.
            if (ShopConfig.getShopId() == shopId.toInt() && ShopConfig.shopPlatform.value == ShopPlatform.PX) {
                val bundle = PxWebFragmentArgs(url).toBundle()
                val fragmentName = "com.torlanix.base.router.args.PxWebWithControlFragment"
                RouteComposer.compose(bundle, fragmentName)
            } else {
                null
            }
        }
    }

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, customLinkUrlPattern)
    }
}
