package com.torlanix.nineyirouter.exception

/** Thrown when a route is used before NyRouterEngine.init. */
class InitException(message: String) : RuntimeException(message)
