package a4

import android.os.Bundle
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.RouteMeta

/** Builds the route of a route key with its arguments. */
object RouteComposer {
    @JvmStatic
    @JvmOverloads
    fun compose(key: String, args: Bundle? = null): RouteMeta =
        RouteLookup.find(key).apply { args?.let { this.args.putAll(it) } }

    @JvmStatic
    fun compose(bundle: Bundle?, routeKey: String): RouteMeta = compose(routeKey, bundle)
}
