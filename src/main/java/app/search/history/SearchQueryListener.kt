/*
 * Reacts to typing and submits in the search field. Each text change first reshapes the shared row
 * list and flips the fragment's mode. It then pushes the text into the view model's query
 * processor, creating and subscribing a new processor whenever none is listening. Submitting
 * completes that processor, logs the query and lets SearchView run its default search action.
 */
package app.search.history

import android.app.Application
import androidx.appcompat.widget.SearchView
import app.analytics2.GaEventTracker
import app.core.ShopApp
import app.core.StringResources
import app.ui.radio.Navigator
import io.reactivex.processors.PublishProcessor
import util.StringUtils

class SearchQueryListener(private val fragment: SearchFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        // Text cleared after typing: drop the typed-query rows and put the history block back at
        // the top.
        if (newText.isEmpty() && fragment.mode == fragment.HISTORY) {
            val viewModel = fragment.adapter.viewModel
            viewModel.clearSuggestionItems()
            val historyItems = viewModel.getHistoryItems()
            viewModel.items.addAll(0, historyItems)
            viewModel.mutableItems.value = viewModel.items
            fragment.mode = SearchFragment.AUTO
        } else {
            // First character typed: hide the history block, which leaves the hot keyword and
            // suggestion rows.
            if (newText.isNotEmpty() && fragment.mode == SearchFragment.AUTO) {
                fragment.adapter.viewModel.removeNonSuggestItems()
                fragment.mode = fragment.HISTORY
            }
        }
        val viewModel = fragment.viewModel
        // No subscriber exists after a submit has completed the old processor, so a fresh one is
        // built. switchMap cancels the lookup for older text whenever newer text arrives.
        if (!viewModel.queryProcessor.hasSubscribers()) {
            viewModel.queryProcessor = PublishProcessor.create()
            viewModel.queryProcessor
                    .switchMap(SuggestKeywordMapper(viewModel))
                    .doOnNext { fragment.suggestStrings.run { clear(); addAll(it.filterNotNull()) } }
                    .subscribeWith(SuggestionObserver(viewModel)).also {
                        viewModel.disposables.add(it)
                    }
        }
        viewModel.queryProcessor.onNext(newText)
        viewModel.currentQuery = newText
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query != null) {
            val viewModel = fragment.viewModel
            viewModel.queryProcessor.onComplete()
            GaEventTracker.handleCmsRequest(ShopApp.context, query)
            val category = viewModel.getApplication<Application>().getString(StringResources.ga_data_category_search)
            val action = viewModel.getApplication<Application>().getString(StringResources.ga_data_action_search_search)
            GaEventTracker.trackCategoryEventWithLabel(category, action, query)
        }
        if (StringUtils.shouldRestartMainActivity()) {
            Navigator.restartMainActivity(fragment.activity)
        }
        // Returning false lets SearchView launch its default search for the query.
        return false
    }
}
