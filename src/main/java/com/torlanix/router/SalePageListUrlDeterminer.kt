/*
 * Routes generic sale page category URLs to the shop sale page list, carrying optional layout,
 * sort and filter settings from the query string. matches gates on the regex and the
 * sale-page-list switch. route then works on three forms of the URL: the raw one for the id, a
 * formatted and sanitized one for layout mode and order, and a decoded one for the filters.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import android.util.Log

import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

import dm.toTagIds

import format.BankNameFormatter
import f4.LayoutTargetType
import app.web.UrlUtils

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import o2.ShopConfig

import a4.RouteComposer

import th.MatcherGroups

import v2.LayoutTargetProperty

import xo.parseOrderType
import xo.sanitizeUrl

internal object SalePageListUrlDeterminer : UrlDeterminer() {

    /**
     * The slash right before salepagecategory keeps mallsalepagecategory and shopsalepagecategory
     * paths out of this pattern, and after the digits only a part starting with / or ? may follow.
     */
    private val pattern = ".*/salepagecategory/(?<id>\\d+)(?:[/?].*|)".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, pattern) && !ShopConfig.isSalePageListDisabled()
    }

    override fun route(context: Context, target: String): RouteMeta? {
        val url = target
        val formatUrl = BankNameFormatter.format(url).sanitizeUrl()
        // On a decode failure, such as a malformed percent escape, the raw URL is used so that the
        // filters can still be read.
        val decodedUrl = try {
            URLDecoder.decode(url, StandardCharsets.UTF_8.name())
        } catch (ex: UnsupportedEncodingException) {
            Log.e("ShoppingUrlDeterminer", "Url String Decode error: $ex", ex)
            url
        } catch (ex: IllegalArgumentException) {
            Log.e("ShoppingUrlDeterminer", "Url String Decode error: $ex", ex)
            url
        }.sanitizeUrl()
        val matchResult = pattern.toPattern().matcher(url)
        val id = MatcherGroups.groupOrNull(matchResult, "id")?.toIntOrNull()
        val allowLayoutProperty: LayoutTargetProperty? = Uri.parse(formatUrl)
                ?.getQueryParameter("m")?.run {
                    // The comparison is case-sensitive: m=l gives l, while m=L or an unknown value
                    // gives null and leaves the list mode unset.
                    when (this) {
                        LayoutTargetProperty.b.toString().lowercase() -> LayoutTargetProperty.b
                        LayoutTargetProperty.l.toString().lowercase() -> LayoutTargetProperty.l
                        LayoutTargetProperty.s.toString().lowercase() -> LayoutTargetProperty.s
                        else -> null
                    }
                }
        val orderBy = formatUrl.parseOrderType()
        val salePageFilterArgument = Uri.parse(decodedUrl)?.let {
                // tags=3,5 yields ["3", "5"]. A missing tags parameter gives no tag ids, and
                // missing price, pay or shipping parameters become empty strings.
                val tags = it.getQueryParameter("tags")?.split(",") ?: emptyList()
                val minPrice = it.getQueryParameter("minPrice").orEmpty()
                val maxPrice = it.getQueryParameter("maxPrice").orEmpty()
                val payType = it.getQueryParameter("payType").orEmpty()
                val shippingType = it.getQueryParameter("shippingType").orEmpty()
                val tagIds = tags.toTagIds()
                SalePageProductFilterArgument(minPrice, maxPrice, payType, shippingType, tagIds)
        } ?: SalePageProductFilterArgument()
        // The filters are built even when no id was captured, but in that case route returns null.
        return id?.let {
            RouteComposer.compose(
                    "com.torlanix.base.router.args.SalePageListFragment",
                    SalePageListFragmentArgs(categoryId = it, categoryType = LayoutTargetType.Shop, listMode = allowLayoutProperty, orderBy = orderBy?.orderType, filterArguments = salePageFilterArgument).toBundle()
            )
        }
    }
}
