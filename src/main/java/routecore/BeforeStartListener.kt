package routecore

import com.torlanix.nineyirouter.RouteMeta

/** Asked before an interceptor takes a route; false lets the route pass that interceptor. */
fun interface BeforeStartListener {
    fun invoke(route: RouteMeta): Boolean
}
