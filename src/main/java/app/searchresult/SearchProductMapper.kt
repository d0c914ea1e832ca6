/*
 * Turns a keyword search's GraphQL response into the item list, paging and price range used by the
 * search screen. Every nullable field falls back to a default, so a partial or empty response
 * still yields a complete wrapper.
 */
package app.searchresult

import app.paging.PagingInfo
import app.salepage.data.SalePageData
import app.salepage.category.SearchProductResultWrapper
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.Android_searchProductByKeywordQuery
import io.reactivex.functions.Function
import java.math.BigDecimal

/**
 * Mapper from GraphQL response to [SearchProductResultWrapper].
 */
object SearchProductMapper : Function<Android_searchProductByKeywordQuery.Data, SearchProductResultWrapper> {

    /**
     * Walks down to the response fragment; if any step is null, every field after it takes its
     * default.
     */
    @Throws(Throwable::class)
    override fun apply(t: Android_searchProductByKeywordQuery.Data): SearchProductResultWrapper {
        val searchProduct = t.search()?.product()?.fragments()?.searchResultResponse()
        val dataList = searchProduct?.salePageList
            ?.map { item ->
                val d = item.fragments.salePageFromSearch
                // A missing id becomes 0, missing prices become zero, and missing sold-out becomes
                // false. Each price passes through its string form into BigDecimal, so 12.5
                // becomes BigDecimal("12.5").
                SalePageData(
                    id = d.salePageId ?: 0,
                    title = d.title,
                    price = d.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                    isDynamicPic = false,
                    dynamicPicUrl = null,
                    picList = d.picList?.filterNotNull() ?: emptyList(),
                    picUrl = d.picUrl,
                    suggestPrice = d.suggestPrice?.let { BigDecimal(it.toString()) }
                        ?: BigDecimal.ZERO,
                    isSoldOut = d.isSoldOut ?: false,
                    isComingSoon = false,
                )
            } ?: emptyList()

        // A missing next becomes -1, which the view model's hasNextPage reads as having no further
        // page.
        val pagingData = searchProduct?.paging?.fragments?.paging
        val pagingInfo = PagingInfo(
            length = pagingData?.length ?: 0,
            totalLength = pagingData?.totalLength ?: 0,
            next = pagingData?.next ?: -1,
        )
        // The price range fragment is passed on even when it is null.
        val priceRange = SearchPriceRange(searchProduct?.priceRange?.fragments?.priceRangeFromSearch)

        return SearchProductResultWrapper(dataList, pagingInfo, priceRange)
    }
}
