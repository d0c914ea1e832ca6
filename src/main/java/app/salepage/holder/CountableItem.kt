/*
 * Count row: type 2 makes both adapters render it as the count line showing count, wrapped around
 * a placeholder SalePageData.
 */
package app.salepage.holder

import app.salepage.data.SalePageData

class CountableItem(
        val count: Int
) : CategoryItem<SalePageData> {

    // item type of the count row
    override val type: Int = 2

    override val data = SalePageData(0, null, null, true, null, null, null, null, false, false)

    val label: String = data.title ?: ""
}
