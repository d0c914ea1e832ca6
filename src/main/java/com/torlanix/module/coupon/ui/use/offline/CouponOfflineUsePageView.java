package com.torlanix.module.coupon.ui.use.offline;

import com.torlanix.module.coupon.model.CouponOffline;

/**
 * What the offline use presenter shows: the coupon's code for the cashier, or an error.
 */
public interface CouponOfflineUsePageView {

    void showLoading();

    void showCoupon(CouponOffline coupon);

    void showError(String message);
}
