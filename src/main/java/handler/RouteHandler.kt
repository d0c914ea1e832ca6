package handler

import com.torlanix.nineyirouter.RouteMeta

/** Lets an interceptor start a route at once, leaving the rest of the interceptor chain. */
class RouteHandler(val listener: ((RouteMeta) -> Unit)?)
