/*
 * Routes the current shop's mall-category referral links to the sale page list. matches checks the
 * URL against the regex and the sale-page-list switch. route then reads the id group of the same
 * regex into mall-type list arguments.
 */
package com.torlanix.router

import android.content.Context

import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import f4.LayoutTargetType
import app.web.UrlUtils

import o2.ShopConfig

import a4.RouteComposer

import th.MatcherGroups

internal object SalePageListMallRefUrlDeterminer : UrlDeterminer() {

    /**
     * Built on first use of the object, so it embeds the shop id read at that moment; a path
     * ending in /ref/{shopId}/mallsalepagecategory/42/ captures id 42.
     */
    private val pattern =
            String.format("%s/mallsalepagecategory/(?<id>\\d+)/?", ".*(?:/v2/official|)/ref/${ShopConfig.getShopId()}")
                    .toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, pattern) && !ShopConfig.isSalePageListDisabled()
    }

    override fun route(context: Context, target: String): RouteMeta? {
        val url = target
        val matchResult = pattern.toPattern().matcher(url)
        // An id too large for Int, such as 99999999999, makes toIntOrNull return null, so no route
        // is returned.
        return MatcherGroups.groupOrNull(matchResult, "id")?.toIntOrNull()?.let { id ->
            RouteComposer.compose(
                    "com.torlanix.base.router.args.SalePageListFragment",
                    SalePageListFragmentArgs(categoryId = id, categoryType = LayoutTargetType.Mall).toBundle()
            )
        }
    }
}
