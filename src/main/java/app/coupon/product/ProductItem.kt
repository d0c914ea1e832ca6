/*
 * Wraps a CyteRoItem as a row of view type 3, which the adapter's fallback branch shows as an
 * empty-state row bound from that coupon.
 */
package app.coupon.product

import cytero.model.CyteRoItem

class ProductItem(
    data: CyteRoItem,
    private val itemData: CyteRoItem = data,
    private val viewType: Int = 3
) : ListItem<Any> {
    override fun getItemData(): Any {
        return itemData
    }

    override fun getViewType(): Int {
        return viewType
    }
}
