package app.searchresult

import app.salepage.category.SearchOrder

/**
 * The sort order and filters that a search result is asked with: the order dropdown and the filter
 * panel write them, the view model sends the ones the search query takes. Prices are kept as typed.
 */
class SearchQueryOptions2 {
    var orderBy: SearchOrder? = null
    var categoryId: Int? = null
    var minPrice: String? = null
    var maxPrice: String? = null
    val payTypes = ArrayList<String>()
    val shippingTypes = ArrayList<String>()
    var isAccurate = false
    var threshold = 0.0
    var applyThreshold = false

    fun minPrice(): Double? = minPrice?.toDoubleOrNull()

    fun maxPrice(): Double? = maxPrice?.toDoubleOrNull()
}
