/*
 * Declares the callbacks a view implements to show loading, empty, error, usage-status and
 * not-used states for a taken coupon.
 */
package app.coupon.detail.ui

import com.torlanix.data.model.php.PhpCouponTakeResponse

interface CouponUseStatusView {
    fun hideLoading()
    fun showEmpty()
    fun showError()
    fun showUsageStatus(item: PhpCouponTakeResponse)
    fun showUsageStatusWithFlag(item: PhpCouponTakeResponse, isFamilyCoupon: Boolean)
    fun showUseCoupon(item: PhpCouponTakeResponse)
    fun showNotUsed()
}
