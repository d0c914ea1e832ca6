/*
 * Sends question-insert links ending in /question/questioninsert/0 to the QuestionInsert screen.
 * route first moves the link onto the shop's own HTTPS host, then passes it as the first fragment
 * argument.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import android.net.Uri
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.web.UrlUtils
import o2.ShopConfig

internal object QuestionInsertUrlDeterminer : UrlDeterminer() {

    private val questionInsertUrlPattern =
        ".*/question/questioninsert/0".toRegex(RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean {
        val url = target
        return UrlUtils.isUrl(url) && UrlUtils.matchesPattern(url, questionInsertUrlPattern)
    }

    override fun route(context: Context, target: String): RouteMeta {
        val url = target
        val httpsUrl = Uri.parse(url).buildUpon()
            .scheme("https")
            .authority(ShopConfig.getHost())
            .build()
        val queryFragmentArgs = QuestionInsertFragmentArgs(httpsUrl.toString())
        return RouteComposer.compose(queryFragmentArgs.toBundle(), "com.torlanix.base.router.args.QuestionInsert")
    }
}
