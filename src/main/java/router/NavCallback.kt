package router

import com.torlanix.nineyirouter.RouteMeta

/** Told when the router has started the destination of a route. */
interface NavCallback {
    fun onArrival(route: RouteMeta)
}
