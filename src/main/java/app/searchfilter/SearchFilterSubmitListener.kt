package app.searchfilter

/**
 * Told when the user applies the filters of a search result.
 */
interface SearchFilterSubmitListener {
    fun onSubmit()
}
