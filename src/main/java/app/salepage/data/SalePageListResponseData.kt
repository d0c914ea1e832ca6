package app.salepage.data

import app.salepage.mapper.SalePageListMapper
import com.torlanix.graphql.api.fragment.SalePageListResponse

/**
 * A category's sale page list as the SalePageListResponse fragment gives it: its name, display status,
 * list mode, sort order, total count and the products of the page.
 */
class SalePageListResponseData(response: SalePageListResponse) {
    val name: String? = response.shopCategoryName
    val statusDef: String? = response.statusDef
    val listModeDef: String? = response.listModeDef
    val orderBy: String? = response.orderByDef
    val totalSize: Int = response.totalSize ?: 0
    val salePageList: List<SalePageData> = SalePageListMapper.toSalePages(response)
}
