/*
 * Maps query text to a suggestion lookup for switchMap; empty text becomes an empty stream, so no
 * suggestions arrive for it.
 */
package app.search.history

import io.reactivex.Flowable
import io.reactivex.functions.Function

class SuggestKeywordMapper(private val viewModel: SearchViewModel) : Function<String, Flowable<List<String?>>> {

    override fun apply(text: String): Flowable<List<String?>> =
            if (text.isEmpty()) {
                Flowable.empty()
            } else {
                viewModel.repo.getSuggestKeywords(text)
            }
}
