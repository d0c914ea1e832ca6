/*
 * Coupon list item that wraps one coupon and reports view type 8.
 */
package app.coupon.list.type

import coupon.list.item.CouponListItem
import cytero.model.CyteRoItem

class ExpiredCouponType(val coupon:CyteRoItem):CouponListItem{
    override fun getType(): Int = 8
}
