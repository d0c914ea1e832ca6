/*
 * Routes a sale page category URL to the PX sale page list screen, carrying the category id and
 * optional sort and view types. route extracts the path with BankNameFormatter, and
 * SalePageSortParser turns it into an order path and parses both types from it. The category id
 * comes from the regex on the full target.
 */
package com.torlanix.router

import android.content.Context
import a4.RouteComposer
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import format.BankNameFormatter
import app.web.UrlUtils
import o2.ShopConfig
import th.MatcherGroups
import xo.SalePageSortParser

object PXSalePageListUrlDeterminer : UrlDeterminer() {

    // 專屬分類頁
    // http://shopUrl/salepagecategory/10511/high_to_low/x
    //      -> com.torlanix.router.NyRoute://com.torlanix.base.router.args.PxSalePageListMainFragment?shopCategoryId=10511&sortType=high_to_low&viewType=x

    private val salePageCategoryPattern =
        ".*/salepagecategory/(?<id>\\d+)(?:[/?].*|)".toRegex(RegexOption.IGNORE_CASE)

    override fun route(context: Context, target: String): RouteMeta? {
        val path = BankNameFormatter.extractPath(target)

        val pxOrderPath = SalePageSortParser.parseOrderPath(
            path
        )

        // The pattern's trailing group lets a slash or a query follow the id, so
        // /salepagecategory/10511/high_to_low and /salepagecategory/10511?x=1 both yield id 10511.
        val matcher = salePageCategoryPattern.toPattern().matcher(target)

        val shopCategoryId = MatcherGroups.groupOrNull(matcher, "id")?.toIntOrNull()

        val sliderType = SalePageSortParser.parseSortType(pxOrderPath)

        val pageType = SalePageSortParser.parseViewType(pxOrderPath)

        // Without an id the route is null; a missing sort type passes null as the order type.
        return shopCategoryId?.let {
            RouteComposer.compose(
                "com.torlanix.base.router.args.PxSalePageListMainFragment",
                PxSalePageListMainFragmentArgs(
                    it,
                    sliderType?.orderType,
                    pageType
                ).toBundle()
            )
        }
    }

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) &&
            UrlUtils.matchesPattern(target, salePageCategoryPattern) &&
            ShopConfig.isPxSalePageListEnabled()
    }
}
