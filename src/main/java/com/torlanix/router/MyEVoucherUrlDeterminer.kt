/*
 * Turns a RedirectToEVoucher link into the virtual-product screen in e-voucher list mode, ignoring
 * the rest of the URL.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

object MyEVoucherUrlDeterminer : UrlDeterminer() {

    private val urlRegex = """(.*/|)V2/tradesOrder/RedirectToEVoucher(/.*|)""".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, urlRegex)
    }

    override fun route(context: Context, target: String): RouteMeta {
        return RouteComposer.compose(
            VirtualProductArgs(VirtualProductType.EVoucherList).toBundle(),
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
        )
    }
}
