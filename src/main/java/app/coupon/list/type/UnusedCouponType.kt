/*
 * Coupon list item that wraps one coupon and reports view type 7.
 */
package app.coupon.list.type

import coupon.list.item.CouponListItem
import cytero.model.CyteRoItem

class UnusedCouponType(val coupon:CyteRoItem) :CouponListItem{
    override fun getType(): Int = 7
}
