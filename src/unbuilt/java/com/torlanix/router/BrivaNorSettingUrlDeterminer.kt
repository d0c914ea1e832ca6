package com.torlanix.router

import a4.BrivaNorRouteComposer
import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import f4.UrlUtils

/**
 * The vipmember profile path, with any trailing path, opens member zone settings.
 */
object BrivaNorSettingUrlDeterminer : UrlDeterminer() {
    private val urlPattern = Regex(".*/v2/vipmember/profile(/.*|)", RegexOption.IGNORE_CASE)

    override fun isMatch(url: String): Boolean {
        return UrlUtils.isValid(url) && AnalyticsTracker.matches(url, urlPattern)
    }

    override fun getRouteMeta(context: Context, url: String): RouteMeta {
        return BrivaNorRouteComposer.settings()
    }
}
