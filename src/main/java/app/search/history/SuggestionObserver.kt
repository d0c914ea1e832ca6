/*
 * Takes each suggestion list, inserts it as rows at the top, then asks the fragment to scroll to
 * position 0.
 */
package app.search.history

import app.rx.ErrorLoggingSubscriber

class SuggestionObserver(private val viewModel: SearchViewModel) : ErrorLoggingSubscriber<Any>() {

    override fun onNext(any: Any) {
        val dataList = any as List<String>
        viewModel.addSuggestions(dataList)
        viewModel.mutableState.value = SearchState.ScrollTo()
    }
}
