/*
 * Handles /newestsalepage links when ShopConfig reports PX as enabled. It derives a page type from
 * the URL and opens the PX sale-page list with category 0 and the default order. A sibling
 * determiner with the same regex takes the link when PX is off, so for a given isPxEnabled value
 * only one of them matches.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import android.net.Uri
import app.web.UrlUtils
import app.salepage.category.SalePageOrder
import o2.ShopConfig
import xo.PageTypeMapper

object NewestPXSalePageListUrlDeterminer : UrlDeterminer() {

    private val urlRegex = """.*/newestsalepage(/.*|)""".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, urlRegex) && ShopConfig.isPxEnabled()
    }

    override fun route(context: Context, target: String): RouteMeta {
        // The URL decides only the service type. The category and order passed below are fixed.
        val salePageListTypeEnum = PageTypeMapper.toSalePageListType(Uri.parse(target))
        val pageType = PageTypeMapper.toPageType(salePageListTypeEnum)

        return RouteComposer.compose(
            key = "com.torlanix.base.router.args.PxSalePageListMainFragment",
            args = PxSalePageListMainFragmentArgs(
                0,
                orderBy = SalePageOrder.Default.orderType,
                serviceType = pageType
            ).toBundle()
        )
    }
}
