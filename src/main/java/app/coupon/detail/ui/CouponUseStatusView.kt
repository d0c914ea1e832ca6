package app.coupon.detail.ui

import com.torlanix.data.model.php.PhpCouponTakeResponse as PhpCouponUseStatus

interface CouponUseStatusView {
    fun hideLoading()
    fun showEmpty()
    fun showError()
    fun showUsageStatus(item: PhpCouponUseStatus)
    /**
     * The flag picks the family coupon layout for the same status.
     */
    fun showUsageStatusWithFlag(item: PhpCouponUseStatus, isFamilyCoupon: Boolean)
    fun showUseCoupon(item: PhpCouponUseStatus)
    fun showNotUsed()
}
