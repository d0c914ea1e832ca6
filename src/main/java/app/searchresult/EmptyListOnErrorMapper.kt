/*
 * Supplies an empty list as the fallback value for a keyword stream that has failed.
 */
package app.searchresult

import io.reactivex.functions.Function

object EmptyListOnErrorMapper : Function<Throwable, List<String?>> {
    override fun apply(t: Throwable) = emptyList<String>()
}
