/*
 * Bundles one search result page: its sale-page rows, its paging state and its price range.
 */
package app.salepage.category

import app.paging.PagingInfo
import app.salepage.data.SalePageData
import com.torlanix.data.model.search.SearchPriceRange

data class SearchProductResultWrapper(val dataList: List<SalePageData>, val paging: PagingInfo, val priceRange: SearchPriceRange)
