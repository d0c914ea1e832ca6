package com.torlanix.nineyirouter.service

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import jh.RouteEntry
import sh.NotifyRouteDeterminer

/**
 * Accepts every string target, so this determiner is consulted for any URL; with an empty route
 * list route returns null.
 */
class RegexUrlDeterminer : NotifyRouteDeterminer<String>() {
    val routes = ArrayList<RouteEntry<*>>()

    override fun targetClass() = String::class

    override fun matches(target: String): Boolean {
        return true
    }

    @Suppress("UNUSED_VARIABLE")
    override fun route(context: Context, target: String): RouteMeta? {
        val url = target.lowercase()
        val iterator = routes.iterator()
        if (iterator.hasNext()) {
            iterator.next().javaClass
            throw NullPointerException()
        }
        return null
    }
}
