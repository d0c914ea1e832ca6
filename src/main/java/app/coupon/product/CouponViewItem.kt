/*
 * Wraps a CyteRoItem as a list row of the coupon view type; with no argument it holds a newly
 * built placeholder coupon whose status is PRE_LOAD.
 */
package app.coupon.product

import app.coupon.product.CouponProductAdapter.ViewType
import cytero.model.CyteRoItem

class CouponViewItem(
    data: CyteRoItem = CyteRoItem.Builder2().apply {
        status = CyteRoItem.UseStatus.PRE_LOAD
    }.build(),
    private val itemData: CyteRoItem = data,
    private val viewType: Int = ViewType.COUPON_VIEW.position) : ListItem<Any> {
    override fun getItemData(): Any {
        return itemData
    }

    override fun getViewType(): Int {
        return viewType
    }
}
