/*
 * A list entry of type 2 whose getItem returns a new empty PhpCouponItem on every call.
 */
package app.coupon.storelist

import com.torlanix.data.model.php.PhpCouponItem

class LoadingCouponItem : CouponListItem {

    override fun getItem(): PhpCouponItem {
        return PhpCouponItem()
    }

    override fun getType(): Int {
        return 2
    }
}
