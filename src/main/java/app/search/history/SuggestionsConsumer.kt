/*
 * Handles each hot keyword list by hiding the progress bar and rebuilding the entire row list from
 * scratch. The new list holds the history block, followed by a hot keyword header and a single row
 * containing all the tags.
 */
package app.search.history

import android.app.Application
import app.core.StringResources
import e.a.search.model.HotSuggestItem
import e.a.search.model.SearchHeaderItem
import io.reactivex.functions.Consumer

class SuggestionsConsumer(private val viewModel: SearchViewModel) : Consumer<Any> {

    private fun setItems(hotSuggestWrapper: HotSuggestItem) {
        viewModel.items.clear()
        val historyItems = viewModel.getHistoryItems()
        if (historyItems.isNotEmpty()) {
            viewModel.items.addAll(historyItems)
        }
        // A list with no tags adds neither the header nor the row.
        if (hotSuggestWrapper.tags.isNotEmpty()) {
            viewModel.items.add(SearchHeaderItem(viewModel.getApplication<Application>().getString(StringResources.search_hot_suggest)))
            viewModel.items.add(hotSuggestWrapper)
        }
        viewModel.mutableItems.value = viewModel.items
    }

    override fun accept(any: Any) {
        viewModel.mutableState.value = SearchState.Loading(false)
        setItems(HotSuggestItem(any as List<String>))
    }

}
