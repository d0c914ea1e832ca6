/*
 * Checks each routed request for low memory. When memory is low, it shows a toast and starts the
 * main screen in place of the requested route, which is dropped because the callback is not
 * called. Otherwise the route continues unchanged.
 */
package com.torlanix.base.router

import xl.ArgsRouteBuilder
import chain.InterceptorChain
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import com.torlanix.R
import util.StringUtils

class LowMemoryGlobalInterceptor : GlobalInterceptor() {
    override fun handleRoute(route: RouteMeta, callback: InterceptorChain.Callback) {
        if (StringUtils.isLowMemory()) {
            android.widget.Toast.makeText(
                route.context,
                route.context.getString(R.string.low_memory),
                android.widget.Toast.LENGTH_SHORT,
            ).show()
            val mainRoute = ArgsRouteBuilder.build(MainActivityArgs(null))
            mainRoute.configureExtras {
                set("clearJustTop", true)
            }
            RouteMeta.startRoute(mainRoute, route.context)
        } else {
            callback.proceed(route)
        }
    }

    /**
     * Names the main route key, the same destination this interceptor redirects to when memory is
     * low.
     */
    override fun getExcludedPaths(): List<String> {
        return listOf(
            "com.torlanix.base.router.args.MainActivity",
        )
    }
}
