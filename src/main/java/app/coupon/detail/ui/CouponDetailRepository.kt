/*
 * Declares the data contract for coupon detail: fetching and taking a coupon as Flowable streams,
 * plus reading and setting the first-download-picked flag.
 */
package app.coupon.detail.ui

import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import io.reactivex.Flowable

interface CouponDetailRepository {

    fun getCouponDetail(couponId: Long): Flowable<PhpCouponList>

    fun takeCoupon(couponId: Long): Flowable<PhpCouponTakeResponse>

    fun isFirstDownloadPicked(): Boolean

    fun setFirstDownloadPicked(item: PhpCouponItem)
}
