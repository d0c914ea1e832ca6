/*
 * Wraps sale page data as a list entry; item data defaults to the given data, and view type
 * defaults to 2.
 */
package app.coupon.product

import app.salepage.data.SalePageData

class CouponProductListItem(
    data: SalePageData,
    private val itemData: SalePageData = data,
    private val viewType: Int = 2
) : ListItem<SalePageData> {
    override fun getViewType(): Int = viewType

    override fun getItemData(): SalePageData = itemData
}
