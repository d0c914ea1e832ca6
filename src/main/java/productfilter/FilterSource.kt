package productfilter

import listfilter.FilterParams

/** A filter panel's source: the groups to choose from, the options chosen, and what a confirmed choice does. */
interface FilterSource {
    fun filterGroups(): List<FilterParams.Group>

    fun selectedOptions(): Set<String>

    fun applyFilter(selected: Set<String>)
}
