/*
 * Base for route interceptors. Subclasses decide in onIntercept how a route continues through the
 * chain callback. By default, isAllowed simply returns the before-start listener's answer for the
 * route.
 */
package com.torlanix.nineyirouter.airport

import com.torlanix.nineyirouter.RouteMeta
import routecore.BeforeStartListener
import handler.RouteHandler
import chain.InterceptorChain
import kotlin.jvm.Throws

abstract class RouteInterceptor {
  @JvmField
  var route: RouteMeta? = null

  @JvmField
  var handler: RouteHandler? = null

  @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
  abstract fun onIntercept(route: RouteMeta, callback: InterceptorChain.Callback)

  open fun isAllowed(route: RouteMeta, beforeStart: BeforeStartListener): Boolean {
    return beforeStart.invoke(route)
  }
}
