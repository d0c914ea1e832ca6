package routecore

/** How the router starts the destination of a route; UNKNOWN is a key or target that no route serves. */
enum class RouteType { ACTIVITY, FRAGMENT, DESTINATION, UNKNOWN }
