package app.salepage.data

import com.torlanix.graphql.api.fragment.SalePageListResponse
import java.math.BigDecimal

/**
 * A category's sale page list as the SalePageListResponse fragment gives it: its name, sort order,
 * total count and the products of the page.
 */
class SalePageListResponseData(response: SalePageListResponse) {
    val name: String? = response.shopCategoryName
    val description: String? = null
    val imageUrl: String? = null
    val orderBy: String? = response.orderByDef
    val totalSize: Int = response.totalSize ?: 0
    val salePageList: List<SalePageData2>? = response.salePageList?.filterNotNull()?.map { salePage ->
        SalePageData2(
            salePage.salePageId ?: 0,
            salePage.title,
            salePage.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
            salePage.isDynamicPic ?: false,
            salePage.dynamicPicUrl,
            salePage.picList?.filterNotNull() ?: emptyList(),
            salePage.picUrl,
            salePage.suggestPrice?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
            salePage.isSoldOut ?: false,
            salePage.isComingSoon ?: false,
        )
    }
}
