/*
 * Routes string targets that start with one of the shop's cached URLs to an outside viewer.
 * matches tests the prefixes, and route builds a view intent for the same string, started in a new
 * task.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta
import o2.ShopConfig
import sh.NotifyRouteDeterminer
import kotlin.reflect.KClass
import rh.RouteMetaBuilder
import app.web.UrlUtils
import util.StringUtils.matchesUrlPrefix

class ExternalBrowserUrlDeterminer : NotifyRouteDeterminer<String>() {

    override fun targetClass() = String::class

    /**
     * With an empty cached list nothing matches, so other determiners get the target.
     */
    override fun matches(target: String): Boolean = ShopConfig.cachedUrls.any { matchesUrlPrefix(target, it) }

    override fun route(context: Context, target: String): RouteMeta {
        return RouteMetaBuilder.intent(
            uri = target,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW
        )
    }
}
