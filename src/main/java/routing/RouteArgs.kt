package routing

import android.os.Bundle
import androidx.navigation.NavArgs

/** Typed arguments of a route; the route key is the class name without its Args/Arg suffix. */
interface RouteArgs : NavArgs {
    fun toBundle(): Bundle?
}
