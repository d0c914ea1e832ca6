/*
 * Opens ShoppingGuideFragment for question-list ref links of the current shop; route ignores the
 * target and always builds the same route.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig
import xl.ArgsRouteBuilder

internal object QuestionRefDeterminer : UrlDeterminer() {

    /**
     * The shop id is fixed when the object is first used. With shop 5, both .../ref/5/questionlist
     * and .../v2/official/ref/5/questionlist/ match.
     */
    private val questionRefUrlPattern =
        (".*(?:/v2/official|)/ref/${ShopConfig.getShopId()}/questionlist/?")
            .toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, questionRefUrlPattern)
    }

    /* target 即是 origin url */
    override fun route(context: Context, target: String): RouteMeta {
        val args = WebActivityArgs(
            "com.torlanix.base.router.args.ShoppingGuideFragment",
        )
        return ArgsRouteBuilder.build(args)
    }
}
