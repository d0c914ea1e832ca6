package brandinfo

import listfilter.FilterParams

/** The brand sale page's filter: the groups its page data offers, and what runs when a choice is confirmed. */
class BrandFilterInfo(private val params: FilterParams, val filterOption: () -> Unit = {}) {
    fun filterListProvider() = params
}
