/*
 * Backs the coupon detail repository with the API client for fetching and taking coupons, and with
 * default shared preferences for the first-download flag, which reads false until it is set.
 */
package app.coupon.detail.ui

import android.content.Context
import android.preference.PreferenceManager
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

class CouponDetailRepositoryImpl(private val context: Context) : CouponDetailRepository {

    override fun getCouponDetail(couponId: Long): Flowable<PhpCouponList> =
        TorlaNixApiClient.couponDetail(couponId)

    override fun takeCoupon(couponId: Long): Flowable<PhpCouponTakeResponse> =
        TorlaNixApiClient.takeCoupon(couponId)

    override fun isFirstDownloadPicked(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("com.coupon.is.firstdownload.picked", false)

    @Suppress("DEPRECATION")
    override fun setFirstDownloadPicked(item: PhpCouponItem) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // commit writes synchronously, so a read right after sees true; the item argument does not
        // change what is stored.
        preferences.edit().putBoolean("com.coupon.is.firstdownload.picked", true).commit()
    }

}
