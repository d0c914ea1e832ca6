/*
 * Replaces the requested route with a main-screen route that carries the original as its argument,
 * so the chain goes on to the main screen with clearJustTop set.
 */
package com.torlanix.base.router

import xl.ArgsRouteBuilder
import chain.InterceptorChain
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

class StartWithMainInterceptor : RouteInterceptor() {
    override fun onIntercept(
        route: RouteMeta,
        callback: InterceptorChain.Callback,
    ) {
        val mainRoute = ArgsRouteBuilder.build(MainActivityArgs(route))
        mainRoute.configureExtras {
            set("clearJustTop", true)
        }
        callback.proceed(mainRoute)
    }
}
