package com.torlanix.data.model.search

import com.torlanix.graphql.api.fragment.PriceRangeFromSearch
import java.math.BigDecimal

/**
 * The lowest and highest price among the products of a search result.
 */
data class SearchPriceRange(
    @JvmField val Min: BigDecimal = BigDecimal.ZERO,
    @JvmField val Max: BigDecimal = BigDecimal.ZERO,
) {
    constructor(range: PriceRangeFromSearch?) : this(
        BigDecimal.valueOf(range?.min ?: 0.0),
        BigDecimal.valueOf(range?.max ?: 0.0),
    )
}
