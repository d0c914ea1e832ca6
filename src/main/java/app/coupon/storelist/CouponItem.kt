/*
 * Wraps a loaded coupon as a list entry of type 0 and returns the same item on every call.
 */
package app.coupon.storelist

import com.torlanix.data.model.php.PhpCouponItem

class CouponItem(private val item: PhpCouponItem) : CouponListItem {
    override fun getItem(): PhpCouponItem {
        return item
    }

    override fun getType(): Int {
        return 0
    }
}
