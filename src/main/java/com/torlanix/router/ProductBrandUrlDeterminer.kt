/*
 * Routes brand URLs under /v2/Brand either to the brand list or to one brand's sale page. matches
 * accepts any URL string with /v2/Brand, with or without more path after it. route then applies a
 * stricter local pattern that needs a name segment, and falls back to the brand list when that
 * segment is absent.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import a4.RouteComposer
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import format.BankNameFormatter
import app.web.UrlUtils
import th.MatcherGroups
import xl.ArgsRouteBuilder
import xo.SalePageSortParser

object ProductBrandUrlDeterminer : UrlDeterminer() {

    // 品牌專屬頁
    // http://shopUrl/v2/Brand
    //      -> com.torlanix.router.NyRoute://com.torlanix.base.router.args.brands.BrandListFragment
    // http://shopUrl/v2/Brand/6042
    //      -> com.torlanix.router.NyRoute://com.torlanix.base.router.args.brands.BrandSalePageFragment?brandId=6042&sortType=

    private val brandPattern = ".*/v2/Brand(/.*|)".toRegex(RegexOption.IGNORE_CASE)

    override fun route(context: Context, target: String): RouteMeta {
        // This local pattern shadows the brandPattern field. Its name group takes non-whitespace
        // characters up to a '?', so /v2/Brand/6042?x=1 gives the name 6042, while /v2/Brand/
        // gives none.
        val brandPattern = ".*/v2/Brand/(?<name>[\\d\\S&&[^?]]+)(?:.*|)"
            .toRegex(RegexOption.IGNORE_CASE)

        val matcher = brandPattern.toPattern().matcher(target)

        val name = MatcherGroups.groupOrNull(matcher, "name")

        return if (name != null) {
            val path = BankNameFormatter.extractPath(target)

            val pxOrderPath = SalePageSortParser.parseOrderPath(
                path
            )

            val sliderType = SalePageSortParser.parseSortType(pxOrderPath)
            // The whole order path is lowercased before parsing, so the shopCategoryId key is
            // found in any letter case; a missing or non-numeric value leaves the id null.
            val shopCategoryId = Uri.parse(pxOrderPath?.lowercase())
                ?.let {
                    it.getQueryParameter("shopCategoryId".lowercase())?.toIntOrNull()
                }

            ArgsRouteBuilder.build(
                BrandSalePageArg(
                    name,
                    sliderType?.orderType,
                    shopCategoryId
                )
            )
        } else {
            RouteComposer.compose("com.torlanix.base.router.args.brands.BrandListFragment")
        }
    }

    override fun matches(target: String): Boolean {
        return UrlUtils.isUrl(target) &&
            UrlUtils.matchesPattern(target, brandPattern)
    }
}
