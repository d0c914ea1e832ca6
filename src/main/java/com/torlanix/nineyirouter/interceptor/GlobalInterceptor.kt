package com.torlanix.nineyirouter.interceptor

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import routecore.BeforeStartListener
import chain.InterceptorChain.Callback as RouteCallback

/**
 * Global [RouteInterceptor] that intercepts every route,
 * excluding those provided by [getExcludedPaths].
 */
public abstract class GlobalInterceptor : RouteInterceptor() {

    /**
     * Filled during construction, so getExcludedPaths runs before any subclass property
     * initializers; it must not read subclass state. The list is fixed after that.
     */
    private val excludedPaths = mutableListOf<String>().apply {
        addAll(getExcludedPaths())
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    final override fun onIntercept(route: RouteMeta, callback: RouteCallback) {
        // Final so every subclass routes through handleRoute; the declared exceptions are passed
        // through unchanged.
        handleRoute(route, callback)
    }

    final override fun isAllowed(route: RouteMeta, beforeStart: BeforeStartListener): Boolean {
        // A route is intercepted only if the base check passes and its key is not excluded;
        // matching is exact string equality on route.key.
        return super.isAllowed(route, beforeStart) && !excludedPaths.contains(route.key)
    }

    /**
     * Returns a list of path keys that should be excluded from
     * being intercepted by the global interceptor.
     */
    protected abstract fun getExcludedPaths(): List<String>

    /**
     * Defines how each route needed to be handled.
     * Use [callback] to complete or interrupt routing behaviour as usual.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    protected abstract fun handleRoute(route: RouteMeta, callback: RouteCallback)
}
