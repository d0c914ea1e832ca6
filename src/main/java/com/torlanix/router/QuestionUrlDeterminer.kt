/*
 * Opens ShoppingGuideFragment for customer service center links; route ignores the target and
 * always builds the same route.
 */
package com.torlanix.router

import a3.AppUtils
import android.content.Context
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import xl.ArgsRouteBuilder

internal object QuestionUrlDeterminer : UrlDeterminer() {

    private val customerServiceUrlPattern =
        ".*/question/customerservicecenter(/.*|)".toRegex(RegexOption.IGNORE_CASE)

    /* target 即是 origin url */
    override fun route(context: Context, target: String): RouteMeta {
        val args = WebActivityArgs(
            "com.torlanix.base.router.args.ShoppingGuideFragment",
        )
        return ArgsRouteBuilder.build(args)
    }

    override fun matches(target: String): Boolean {
        val url = target
        // When AppUtils.isQuestionRouteDisabled returns true, matches returns false even for a
        // fitting URL, so this determiner offers no route for it.
        return UrlUtils.isUrl(url) && (UrlUtils.matchesPattern(url, customerServiceUrlPattern) && !AppUtils.isQuestionRouteDisabled())
    }
}
