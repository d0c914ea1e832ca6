package hn

import k7.IxroRixFilter

/** The filters picked on the staff board list's three tabs; a tab with none does not filter. */
data class FilterSelection(
    var category: IxroRixFilter? = null,
    var brand: IxroRixFilter? = null,
    var height: IxroRixFilter? = null
) {
    fun toWorkFilters() = listOfNotNull(category, brand, height).map { it.toWorkFilterInput() }
}
