/*
 * Declares the callbacks that CouponDetailFragment implements and passes, as itself, into
 * ShopCouponDetailPresenter. They fill the coupon sections, toggle progress and dialogs, and set
 * the take button's take, use-confirm, used, out-of-limit and denied states.
 */
package app.coupon.detail.ui

import com.torlanix.data.model.php.PhpCouponItem

interface CouponDetailView {
    /**
     * 領取按鈕處理
     */
    fun setupTakeButton()

    /**
     * 隱藏剩餘名額限制
     */
    fun hideCouponCount()
    fun showMessage(msg: String)
    fun resetTakeButton()
    fun showCouponInfo(mCouponItem: PhpCouponItem)
    fun showFamilyDesc()
    fun finishTakeButton()
    fun showCouponContent(mCouponItem: PhpCouponItem)
    fun showProgressDialog()
    fun hideProgressDialog()

    /**
     * 取得優惠券成功
     *
     * @param item 取得的優惠券
     */
    fun onReceiveSuccess(item: PhpCouponItem)
    fun hideProgress()
    fun showProgress()
    fun showVipBadge()

    fun showUseConfirm(item: PhpCouponItem)
    fun showUsedCoupon(item: PhpCouponItem)
    fun showTakenOverDialog()
}
