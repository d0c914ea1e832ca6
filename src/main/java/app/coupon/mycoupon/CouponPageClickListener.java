/*
 * Click handler that opens the coupon list page with the source tag "coupon", using the held
 * coupon view only for its context.
 */
package app.coupon.mycoupon;

import android.view.View;

import app.navigation.PageNavigator;

public class CouponPageClickListener implements View.OnClickListener {

    public final MyCouponView couponView;

    public CouponPageClickListener(MyCouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public void onClick(View v) {
        PageNavigator.openCouponList(couponView.getContext(), "coupon");
    }
}
