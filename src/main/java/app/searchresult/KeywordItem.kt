package app.searchresult

/**
 * A category that products of a search result belong to, which the filter panel offers.
 */
data class KeywordItem(val id: Int, val name: String)
