/*
 * Sends users who are not logged in to a login route built from the requested route. Some
 * destinations start the login route straight away, and all others hand it to the handler's
 * listener. Neither branch calls the chain callback, so the original route does not continue from
 * here.
 */
package com.torlanix.base.router

import util.StringUtils
import chain.InterceptorChain
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import routecore.BeforeStartListener
import com.torlanix.R
import rh.RouteMetaBuilder

class LoginInterceptor : RouteInterceptor() {
    override fun onIntercept(
        route: RouteMeta,
        callback: InterceptorChain.Callback,
    ) {
        // Prefers the interceptor's own route so the rebuilt route keeps the first requested destination.
        val sourceMeta = this.route ?: route
        val newRoute = RouteMetaBuilder.createLoginRouteMeta(sourceMeta)
        val key = route.key
        // Keys are compared against one string resource plus fixed args class names; any key not
        // listed goes to the handler instead.
        if (key == route.context.getString(R.string.routingCouponPointExchangeListActivity) ||
            key == "com.torlanix.base.router.args.BrivaNorSettingActivity" ||
            key == "com.torlanix.base.router.args.MemberLoyaltyPoint" ||
            key == "com.torlanix.base.router.args.ShoppingCartActivity" ||
            key == "com.torlanix.base.router.args.BarcodeScannerActivity" ||
            key == "com.torlanix.base.router.args.ShoppingCartV2" ||
            key == "com.torlanix.base.router.args.MemberCardManagerActivity"
        ) {
            RouteMeta.startRoute(newRoute, route.context)
        } else {
            handler?.listener?.invoke(newRoute)
        }
    }

    override fun isAllowed(
        route: RouteMeta,
        beforeStart: BeforeStartListener,
    ): Boolean {
        // Intercepts only when the base check passes and the user is logged out.
        return super.isAllowed(route, beforeStart) && !StringUtils.isLoggedIn()
    }
}
