package app.searchresult

/**
 * What changed in a search result's query: its sort order or its filters.
 */
enum class SearchChangeType {
    SORT,
    FILTER,
}
