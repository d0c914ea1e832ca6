package sh

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import kotlin.reflect.safeCast

/**
 * Turns one kind of target (a URL, a push message, a CMS layout) into a route. The router asks
 * every registered determiner in turn; the first that takes the target gives the route.
 */
abstract class NotifyRouteDeterminer<T : Any> {
    abstract fun targetClass(): KClass<T>

    abstract fun matches(target: T): Boolean

    abstract fun route(context: Context, target: T): RouteMeta?

    /** The route for [target], or null when it is not of this determiner's type or does not match. */
    fun resolve(context: Context, target: Any): RouteMeta? =
        targetClass().safeCast(target)?.takeIf { matches(it) }?.let { route(context, it) }
}
