/*
 * Pairs a coupon with the view type that the list adapter uses to choose the row layout.
 */
package app.coupon.storelist

import com.torlanix.data.model.php.PhpCouponItem

interface CouponListItem {

    fun getItem(): PhpCouponItem

    fun getType(): Int
}
