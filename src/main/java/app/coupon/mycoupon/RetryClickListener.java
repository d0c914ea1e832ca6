/*
 * Retry button handler: asks the presenter held by the coupon view to reload through onResume, the
 * same path used when the screen resumes.
 */
package app.coupon.mycoupon;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final MyCouponView couponView;

    public RetryClickListener(MyCouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void onClick(View v) {
        couponView.presenter.onResume();
    }
}
