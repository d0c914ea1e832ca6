/*
 * Routes CMS custom-page URLs to one of two screens. route() reads a stampinfo query parameter
 * from the decoded URL. If stamp points are enabled and that parameter is non-empty, the
 * stamp-point web fragment opens through WebActivityArgs. Otherwise the page hash code is taken
 * from the raw URL's path and handed as extras, with CustomPageFragment's class name, to the
 * content holder activity route.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import com.torlanix.base.router.args.WebActivityArgs
import app.cms.CustomPageFragment
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import format.BankNameFormatter
import app.web.UrlUtils
import java.net.URL
import o2.ShopConfig
import xl.ArgsRouteBuilder
import xl.ContentRedirectConfigurator

object CustomPageUrlDeterminer : UrlDeterminer() {
    override fun matches(url: String): Boolean {
        return if (!UrlUtils.isUrl(url)) {
            false
        } else {
            // Intersecting [\d\S] with [^/] leaves non-space, non-slash characters, so at least
            // one such character must follow "/page/". Only the path is tested.
            val regex = Regex(".*/page/([\\d\\S&&[^/]]+)(/.*|)", RegexOption.IGNORE_CASE)
            try {
                // URL() throws on strings it cannot parse, such as an unknown protocol, and these
                // count as no match.
                regex.matches(URL(url).path)
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun route(context: Context, url: String): RouteMeta {
        val decodeUrl = BankNameFormatter.decodeUrl(url)
        val stampInfo = Uri.parse(decodeUrl).getQueryParameter("stampinfo")

        return if (ShopConfig.isStampPointEnabled && !stampInfo.isNullOrEmpty()) {
            val args = StampPointPageWebFragmentArg(stampInfo)
            ArgsRouteBuilder.build(
                WebActivityArgs("com.torlanix.base.router.args.StampPointPageWebFragment", args.toBundle())
            )
        } else {
            // The page hash code is the path segment following the last "page" segment of the original url
            val segments = Uri.parse(url).pathSegments
            // For example, "/shop/page/abc123" gives [shop, page, abc123]. dropLast leaves "page"
            // at index 1, so index 2 yields "abc123".
            val hashCode = segments[segments.dropLast(1).indexOfLast { it.equals("page", ignoreCase = true) } + 1]
            val args = ContentRedirectActivityArgs(
                CustomPageFragment::class.java.name,
                bundleOf("CustomPageHashCode" to hashCode)
            )
            // The holder activity route is given the page to show as its extras.
            RouteLookup.find("com.torlanix.ContentFragmentHolderActivity").apply {
                configureExtras(ContentRedirectConfigurator(args))
            }
        }
    }
}
