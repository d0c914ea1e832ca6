/*
 * Copies a loaded keywords-and-filter result into the view model's LiveData.
 */
package app.searchresult

import io.reactivex.functions.Consumer

class KeywordsAndFilterConsumer(private val viewModel: SearchViewModel) : Consumer<KeywordsAndFilter> {
    override fun accept(t: KeywordsAndFilter) {
        // A null part is published as an empty value, so observers never receive null.
        viewModel.keywordItemsData.value = t.keywords ?: emptyList()
        viewModel.filterData.value = t.filter ?: PayAndShippingType(emptyList(), emptyList())
    }
}
