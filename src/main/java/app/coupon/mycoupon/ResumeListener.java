/*
 * Reload callback; MyCouponPresenter answers it by fetching the member coupons again.
 */
package app.coupon.mycoupon;

public interface ResumeListener {

    void onResume();
}
