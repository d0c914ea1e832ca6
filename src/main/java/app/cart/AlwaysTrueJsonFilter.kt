/*
 * Predicate over a JSON element that accepts every input, null included.
 */
package app.cart

import com.google.gson.JsonElement

internal object AlwaysTrueJsonFilter : Function1<JsonElement?, Boolean> {
    override fun invoke(p1: JsonElement?): Boolean = true
}
