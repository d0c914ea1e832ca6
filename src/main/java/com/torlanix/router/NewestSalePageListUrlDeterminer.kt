/*
 * Handles the same /newestsalepage links as the PX variant, but only when PX is disabled, and
 * opens the regular sale-page list fragment instead.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import f4.LayoutTargetType
import app.web.UrlUtils
import app.salepage.category.SalePageOrder
import o2.ShopConfig

object NewestSalePageListUrlDeterminer : UrlDeterminer() {

    private val urlRegex = """.*/newestsalepage(/.*|)""".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        // The negated isPxEnabled check is all that separates this determiner from
        // NewestPXSalePageListUrlDeterminer, whose regex is identical. Without it, both would
        // match the same link.
        return UrlUtils.isUrl(target) && UrlUtils.matchesPattern(target, urlRegex) && ShopConfig.isPxEnabled().not()
    }

    override fun route(context: Context, target: String): RouteMeta {
        // The URL is ignored: always a shop-wide list, category 0, the list's own layout, default
        // order (newest first).
        return RouteComposer.compose(
            key = "com.torlanix.base.router.args.SalePageListFragment",
            args = SalePageListFragmentArgs(
                categoryId = 0,
                categoryType = LayoutTargetType.Shop,
                listMode = null,
                orderBy = SalePageOrder.Default.orderType
            ).toBundle()
        )
    }
}
