/*
 * Opens the invoice-detail fragment for a URL whose path contains /V2/Invoice/InvoiceDetail/,
 * handing it the whole URL.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils

object MyInvoiceDetailUrlDeterminer : UrlDeterminer() {

    /**
     * The pattern needs the slash after InvoiceDetail, and letter case is ignored.
     */
    private val urlRegex = """.*/V2/Invoice/InvoiceDetail/.*""".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, urlRegex)
    }

    override fun route(context: Context, target: String): RouteMeta {
        // The full target string goes into the arguments, not an id parsed out of it.
        return RouteComposer.compose(
            MyInvoiceDetailFragmentArgs(target).toBundle(),
            "com.torlanix.base.router.args.MyInvoiceDetailFragment"
        )
    }
}
