package app.salepage.mapper

import app.salepage.data.SalePageData
import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.salePageList.Android_getSalePagePagingQuery
import io.reactivex.functions.Function
import java.math.BigDecimal

/**
 * Maps one paging response to a list of SalePageData; a missing category, list or fragment yields
 * an empty list rather than null.
 */
internal object SalePageListMapper : Function<Android_getSalePagePagingQuery.Data, List<SalePageData>> {

    override fun apply(t: Android_getSalePagePagingQuery.Data): List<SalePageData> {
        val response = t.shopCategory?.salePageList?.fragments?.salePageListResponse ?: return emptyList<SalePageData>()
        return toSalePages(response)
    }

    fun toSalePages(response: SalePageListResponse): List<SalePageData> {
        val list = response.salePageList?.mapNotNull { item ->
            val salePage = item ?: return@mapNotNull null
            // Null items are dropped; absent id becomes 0, absent prices
            // BigDecimal.ZERO, absent flags false.
            SalePageData(
                    id = salePage.salePageId ?: 0,
                    title = salePage.title,
                    price = salePage.price?.let { price -> price.toString().toBigDecimal() } ?: BigDecimal.ZERO,
                    isDynamicPic = salePage.isDynamicPic ?: false,
                    dynamicPicUrl = salePage.dynamicPicUrl,
                    picList = salePage.picList?.filterNotNull() ?: emptyList(),
                    picUrl = salePage.picUrl,
                    suggestPrice = salePage.suggestPrice?.let { price -> price.toString().toBigDecimal() }
                            ?: BigDecimal.ZERO,
                    isSoldOut = salePage.isSoldOut ?: false,
                    isComingSoon = salePage.isComingSoon ?: false
            )
        }
        return list ?: emptyList<SalePageData>()
    }
}
