package listfilter

import android.content.Context
import productfilter.FilterSource

/** The filter source of a sale page list: the list's filter params; a confirmed choice is kept there and [onApply] runs. */
class SalePageFilterSource(
    private val context: Context,
    private val params: FilterParams,
    private val onApply: () -> Unit = {},
) : FilterSource {
    override fun filterGroups() = params.groups

    override fun selectedOptions() = params.selected

    override fun applyFilter(selected: Set<String>) {
        params.selected = selected
        onApply()
    }
}
