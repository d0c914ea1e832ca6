package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

/**
 * Sends the redirect link whose type is NFT to the NFT list screen; the e-voucher URL determiner
 * takes the link without a type.
 */
object MyNftUrlDeterminer : UrlDeterminer() {

    private val urlRegex = """(.*/|)V2/tradesOrder/RedirectToEVoucher\?(.*&|)type=NFT(&.*|)""".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, urlRegex)
    }

    override fun route(context: Context, target: String): RouteMeta {
        return RouteComposer.compose(
            VirtualProductArgs(VirtualProductType.NFTList).toBundle(),
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
        )
    }
}
