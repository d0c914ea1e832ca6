/*
 * When the user is logged in, hands the route unchanged to the handler's listener instead of
 * proceeding along the chain.
 */
package com.torlanix.base.router

import util.StringUtils
import chain.InterceptorChain
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import routecore.BeforeStartListener

class LoginStatusCheckInterceptor : RouteInterceptor() {
    override fun onIntercept(
        route: RouteMeta,
        callback: InterceptorChain.Callback,
    ) {
        handler?.listener?.invoke(route)
    }

    override fun isAllowed(
        route: RouteMeta,
        beforeStart: BeforeStartListener,
    ): Boolean {
        // Ignores the base class check; only the login state decides.
        return StringUtils.isLoggedIn()
    }
}
