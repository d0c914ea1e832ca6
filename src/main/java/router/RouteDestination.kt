package router

import android.content.Context
import android.os.Bundle

/** A route target that is neither an activity nor a fragment: the router hands it the route's arguments and starts it. */
abstract class RouteDestination {
    var arguments: Bundle? = null

    abstract fun start(context: Context)
}
