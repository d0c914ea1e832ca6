package chain

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import routecore.BeforeStartListener

/**
 * Passes a route through the interceptors in order; each allowed interceptor decides whether to
 * proceed (with the same or another route). After the last one the route is started.
 */
class InterceptorChain(
    private val interceptors: List<RouteInterceptor>,
    private val beforeStart: BeforeStartListener,
    private val start: (RouteMeta) -> Unit,
) {
    fun interface Callback {
        fun proceed(route: RouteMeta)
    }

    fun proceed(route: RouteMeta, from: Int = 0) {
        for (index in from until interceptors.size) {
            val interceptor = interceptors[index]
            if (interceptor.isAllowed(route, beforeStart)) {
                interceptor.route = route
                interceptor.onIntercept(route) { next -> proceed(next, index + 1) }
                return
            }
        }
        start(route)
    }
}
