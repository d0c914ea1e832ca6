/*
 * Holds the search screen's row list and the streams that fill it. A single mutable items list is
 * edited in place by this class and by SuggestionsConsumer, SuggestionObserver and
 * SearchQueryListener. After each change it is republished through mutableItems, so observers
 * always receive the same list instance. History comes from SearchHistoryStore in reverse of
 * stored order and appears as a block: a header, up to three rows, and a More or Clear row.
 * Typed-query rows pair matching history with repository suggestions, and subscriptions are
 * collected in disposables.
 */
package app.search.history

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.ShopApp
import app.core.StringResources
import e.a.search.model.ClearHistoryItem
import e.a.search.model.HistoryItem
import e.a.search.model.MoreItem
import e.a.search.model.SearchHeaderItem
import e.a.search.model.SearchItem
import e.a.search.model.SuggestItem
import app.searchresult.SearchRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import util.StringUtils

class SearchViewModel(injectApplication: Application,
                      val repo: SearchRepository,
                      private val searchViewSharedPreference: SearchHistoryStore)
    : AndroidViewModel(injectApplication) {

    companion object {
        /**
         * Number of history rows shown before the More row appears; also the cap on history
         * matches for a typed query.
         */
        const val MAX_HISTORY_SIZE = 3
    }

    /**
     * Whether the More row has expanded the history block; reset when history is cleared.
     */
    private var historyExpanded = false
    val disposables = CompositeDisposable()
    /**
     * Replaced by SearchQueryListener once a submit has completed it, so anything holding the old
     * reference stops receiving text.
     */
    var queryProcessor: PublishProcessor<String> = PublishProcessor.create()

    /**
     * Set by SearchQueryListener after each text change; addSuggestions matches history against
     * it.
     */
    internal var currentQuery = ""
    val mutableState = MutableLiveData<SearchState>()
    val state: LiveData<SearchState> = mutableState
    private var selectedIndex = -1

    /**
     * Row list shared with the adapter through mutableItems; each edit must be followed by setting
     * mutableItems.value before observers see it.
     */
    val items: ArrayList<SearchItem<*>> = ArrayList()
    val mutableItems = MutableLiveData<ArrayList<SearchItem<*>>>()
    val itemsState: LiveData<ArrayList<SearchItem<*>>> = mutableItems

    fun subscribeHotSuggestions() {
        repo.getHotKeywords()
                .doOnNext(SuggestionsConsumer(this))
                .subscribeWith(StringUtils.createErrorLoggingSubscriber())
                .also { disposables.add(it) }
    }

    /**
     * Replaces the typed-query rows and inserts the new ones at the top. First come up to three
     * history entries that contain the trimmed query, ignoring case, then each suggestion not
     * already shown as history. Example: history Shoes, shirt, bag with query " sh" gives History
     * rows Shoes and shirt; suggestions shirt and shorts then add only Suggest shorts. A blank
     * query yields no history rows.
     */
    fun addSuggestions(suggestions: List<String>) {
        clearSuggestionItems()
        val historyItems = mutableListOf<SearchItem<*>>()
        val consumedItems = mutableListOf<String>()
        val suggestItems = mutableListOf<SearchItem<*>>()
        for (history in getSearchHistory())
            if (historyItems.size < MAX_HISTORY_SIZE && currentQuery.isNotBlank()
                    && history.lowercase().contains(currentQuery.trim().lowercase())) {
                consumedItems.add(history)
                historyItems.add(HistoryItem(history))
            }

        for (item in suggestions) {
            // Exact, case-sensitive match against the history texts taken above.
            if (!consumedItems.contains(item))
                suggestItems.add(SuggestItem(item))
        }

        val newItems = ArrayList<SearchItem<*>>()
        newItems.addAll(historyItems)
        newItems.addAll(suggestItems)

        items.addAll(0, newItems)
        mutableItems.value = items
    }

    /**
     * Builds the history block, or nothing when history is empty. Three or fewer entries give a
     * header, every entry and a Clear row. More entries give a header, the first three, the
     * overflow with Clear when expanded, and a More row carrying the expanded flag. Five entries
     * give 5 rows collapsed and 8 rows expanded.
     */
    @VisibleForTesting
    internal fun getHistoryItems(): List<SearchItem<*>> {
        val historyItems = mutableListOf<SearchItem<*>>()
        val history = getSearchHistory()
        if (history.isNotEmpty()) {
            historyItems.add(SearchHeaderItem(getApplication<Application>().getString(StringResources.search_history)))
            if (history.size > MAX_HISTORY_SIZE) {
                (0 until MAX_HISTORY_SIZE).forEach { historyItems.add(HistoryItem(history[it])) }
                if (historyExpanded)
                    historyItems.addAll(getOverflowHistory())
                historyItems.add(MoreItem(historyExpanded))
            } else {
                history.forEach { historyItems.add(HistoryItem(it)) }
                historyItems.add(ClearHistoryItem())
            }
        }
        return historyItems
    }

    /**
     * Entries past the first three, followed by a Clear row.
     */
    internal fun getOverflowHistory(): List<SearchItem<*>> {
        val history = getSearchHistory()
        val historyItems = mutableListOf<SearchItem<*>>()
        for (i in MAX_HISTORY_SIZE until history.size)
            historyItems.add(HistoryItem(history[i]))
        historyItems.add(ClearHistoryItem())
        return historyItems
    }

    /**
     * Returns history in reverse of stored order; an empty store or a single entry is copied
     * unchanged.
     */
    internal fun getSearchHistory() =
            searchViewSharedPreference.history.run { if (size <= 1) toList() else toMutableList().apply { reverse() } }

    /**
     * Strips the history block, identifying its header by the search_history text. It publishes
     * only if something was removed, and suggestion and hot keyword rows stay.
     */
    fun removeNonSuggestItems() {
        val removeItems = arrayListOf<SearchItem<*>>()
        for (item in items) {
            if ((item is SearchHeaderItem && item.text == ShopApp.getResources().getString(StringResources.search_history))
                    || (item is HistoryItem)
                    || (item is ClearHistoryItem)
                    || (item is MoreItem)) {
                removeItems.add(item)
            }
        }
        if (!removeItems.isEmpty()) {
            items.removeAll(removeItems)
            mutableItems.value = items
        }

    }

    /** Moves a tapped history row up to the first history row, where the newest query stands. */
    fun moveTopHistory(item: SearchItem<*>, position: Int) {
        val top = items.indexOfFirst { it is HistoryItem }
        // Moves only when a history row comes before position and the row at position is still
        // this exact item, so a stale position does nothing. Example: Header, a, b, c with c
        // tapped at 3 becomes Header, c, a, b.
        if (top in 0 until position && items[position] === item) {
            items.removeAt(position)
            items.add(top, item)
            mutableItems.value = items
        }
    }

    /** The More row shows or hides the history entries beyond the first three. */
    fun toggleShowAllHistory() {
        historyExpanded = !historyExpanded
        // Removes the whole history block and inserts a fresh one at the top, built with the new
        // flag.
        items.removeAll(items.filter { it is HistoryItem || it is ClearHistoryItem || it is MoreItem ||
                (it is SearchHeaderItem && it.text == getApplication<Application>().getString(StringResources.search_history)) })
        items.addAll(0, getHistoryItems())
        mutableItems.value = items
    }

    /** Forgets every stored query and removes the history and suggestion rows. */
    fun clearHistoryAndSuggestItems() {
        searchViewSharedPreference.clear()
        historyExpanded = false
        clearSuggestionItems()
        removeNonSuggestItems()
        // Published unconditionally because removeNonSuggestItems skips publishing when it finds
        // nothing to remove.
        mutableItems.value = items
    }

    /**
     * Removes history and suggestion rows but does not publish; callers set mutableItems
     * afterwards.
     */
    fun clearSuggestionItems() {
        val suggestItems = (items.filterTo(ArrayList()) {
            it is HistoryItem } + items.filterTo(ArrayList()) {
            it is SuggestItem })
        items.removeAll(suggestItems)
    }

}
