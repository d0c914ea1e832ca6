package com.torlanix.productfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import filteradapter.FilterOptionAdapter
import listfilter.FilterParams
import productfilter.FilterSource

/** The filter panel: the rows of the source's groups and options, the options chosen, and confirming or clearing them. */
class ProductFilterViewModel(private val source: FilterSource? = null) : ViewModel() {

    val wrappers = MutableLiveData<List<FilterOptionAdapter.Row>>()
    val isLoading = MutableLiveData(false)

    private var groups: List<FilterParams.Group> = emptyList()
    private var state: Set<String> = emptySet()

    /** Reads the groups and the chosen options from the source; without [refresh] only the first time. */
    fun getProductFilterViewData(refresh: Boolean) {
        if (!refresh && wrappers.value != null) return
        isLoading.value = true
        groups = source?.filterGroups().orEmpty()
        state = source?.selectedOptions().orEmpty()
        publish()
        isLoading.value = false
    }

    fun getStateCopy(): Set<String> = HashSet(state)

    fun action(block: ProductFilterViewModel.() -> Unit) = block()

    /** Shows [newState]; a confirmed one goes to the source, which applies it to the list. */
    fun changeFilterState(newState: Set<String>, isConfirm: Boolean) {
        state = newState
        publish()
        if (isConfirm) source?.applyFilter(newState)
    }

    fun removeAllFilter() = changeFilterState(emptySet(), false)

    fun toggle(optionId: String) = changeFilterState(if (optionId in state) state - optionId else state + optionId, false)

    private fun publish() {
        wrappers.value = groups.flatMap { group ->
            listOf(FilterOptionAdapter.Row(group.title, null, false)) +
                group.options.map { FilterOptionAdapter.Row(it.name, it.id, it.id in state) }
        }
    }
}
