package routing

import android.os.Bundle

/** Typed arguments of a route; the route key is the class name without its Args/Arg suffix. */
interface RouteArgs {
    fun toBundle(): Bundle?
}
