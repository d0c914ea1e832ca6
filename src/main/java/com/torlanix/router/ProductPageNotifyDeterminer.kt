/*
 * Routes sale page push notifications to the product page, reading CustomField1 as either a
 * numeric product id or a slug. route tries the Int form first, then a slug check and extraction,
 * and returns null when neither yields a value.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import a4.RouteBuilder
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType
import java.util.regex.Matcher
import java.util.regex.Pattern

object ProductPageNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

//    商品頁
//  - TargetType: SalePage
//  - CustomField1: 商品、商品 SKU 或商品 Slug
    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        return NotifyTargetType.from(target.TargetType) == NotifyTargetType.SalePage
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta? {
        val str = target.CustomField1.trim()

        // An integer wins, so "123" goes to productIdRoute; a digits-only value beyond Int range,
        // such as 99999999999, falls through to the slug path.
        str.toIntOrNull()?.let {
            return RouteBuilder.productIdRoute(it, false)
        }
        // Passes when any non-whitespace, non-slash character exists, so an empty or slash-only
        // value returns null.
        if (str.validateByPattern(VALIDATE_SLUG)) {
            str.toSlug()?.let {
                return RouteBuilder.productSlugRoute(it, false)
            }
        }
        return null
    }

    private fun String.validateByPattern(str: String): Boolean =
        Regex(str).containsMatchIn(this)

    // 從網址路徑取出 Slug，找不到時回傳 null
    private fun String.toSlug(): String? {
        // Takes the first run of non-slash characters in the parsed path, so a bare value abc_4g
        // yields abc_4g.
        val mSlugPattern: Matcher = Pattern.compile("([\\d\\S&&[^/]]+)")
            .matcher(Uri.parse(this).path ?: "")
        return if (mSlugPattern.find()) mSlugPattern.group() else null
    }

    private const val VALIDATE_SLUG = "([\\d\\S&&[^/]]+)"
}
