/*
 * Publishes a keyword list into the view model's suggestions LiveData.
 */
package app.searchresult

import io.reactivex.functions.Consumer

class SuggestionsConsumer(private val viewModel: SearchViewModel) : Consumer<List<String?>> {
    override fun accept(t: List<String?>) {
        viewModel.suggestionsData.value = t
    }
}
