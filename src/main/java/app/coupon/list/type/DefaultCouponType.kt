/*
 * Coupon list item with no coupon attached, reporting view type 9.
 */
package app.coupon.list.type

import coupon.list.item.CouponListItem

class DefaultCouponType :CouponListItem {
    override fun getType(): Int = 9
}
