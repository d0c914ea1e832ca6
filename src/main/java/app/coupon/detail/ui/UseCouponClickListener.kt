/*
 * Runs CouponDetailFragment.openUsingCoupon with false, so the fragment's couponId is sent.
 */
package app.coupon.detail.ui

import android.view.View

class UseCouponClickListener(
    private val fragment: CouponDetailFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        CouponDetailFragment.openUsingCoupon(fragment, false)
    }
}
