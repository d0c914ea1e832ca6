/*
 * Wraps sale page data as a type-0 row, which SalePageItemAdapter renders with its current
 * viewType.
 */
package app.salepage.holder

import app.salepage.data.SalePageData

class ProductItem(override val data: SalePageData) : CategoryItem<SalePageData> {

    val label: String = data.title ?: ""

    override val type: Int = ProductItemViewHolder.ViewType.PRODUCT
}
