/*
 * Turns a failed product search into an empty result, so observers receive an ordinary result with
 * no items instead of an error.
 */
package app.searchresult

import app.paging.PagingInfo
import app.salepage.category.SearchProductResultWrapper
import com.torlanix.data.model.search.SearchPriceRange
import io.reactivex.functions.Function

object EmptySearchResultMapper : Function<Throwable, SearchProductResultWrapper> {
    /**
     * The paging and price range come from their no-argument constructors, so their fields keep
     * those constructors' defaults.
     */
    override fun apply(t: Throwable) = SearchProductResultWrapper(emptyList(), PagingInfo(), SearchPriceRange())
}
