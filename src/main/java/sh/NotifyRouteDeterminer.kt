package sh

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import kotlin.reflect.cast
import kotlin.reflect.safeCast

/**
 * Turns one kind of target (a URL, a push message, a CMS layout) into a route. The router asks
 * every registered determiner in turn; the first that takes the target gives the route, or none.
 */
abstract class NotifyRouteDeterminer<T : Any> {
    abstract fun targetClass(): KClass<T>

    abstract fun matches(target: T): Boolean

    abstract fun route(context: Context, target: T): RouteMeta?

    /** Whether this determiner claims [target]: it is of its type and matches. */
    fun takes(target: Any): Boolean = targetClass().safeCast(target)?.let { matches(it) } == true

    /** The route for a target this determiner [takes]; null when the target names no route after all. */
    fun resolve(context: Context, target: Any): RouteMeta? = route(context, targetClass().cast(target))
}
