package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle
import routecore.RouteType

/** Finds routes: by route key in the engine's route table, or by target through the determiners. */
object RouteLookup {

    /** The route of [key] with empty arguments; an UNKNOWN route when no route has that key. */
    @JvmStatic
    fun find(key: String): RouteMeta {
        val entry = NyRouterEngine.routes[key]
        return RouteMeta(
            key,
            entry?.type ?: RouteType.UNKNOWN,
            entry?.className ?: key,
            0,
            Bundle(),
            entry?.interceptors ?: emptyList(),
            emptyList(),
            null
        )
    }

    /** The route that the first determiner taking [target] gives; an UNKNOWN route when none takes it or it gives none. */
    @JvmStatic
    fun lookup(target: Any): RouteMeta {
        val context: Context = NyRouterEngine.getInstance().context
        return NyRouterEngine.determiners.firstOrNull { it.takes(target) }?.resolve(context, target)
            ?: RouteMeta(target.toString(), RouteType.UNKNOWN, target.toString(), 0, Bundle(), emptyList(), emptyList(), null)
    }
}
