/*
 * Adapts a Kotlin lambda to the androidx Function interface by forwarding apply.
 */
package app.livedata

import androidx.arch.core.util.Function

internal class FunctionWrapper(val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return function(o)
    }
}
