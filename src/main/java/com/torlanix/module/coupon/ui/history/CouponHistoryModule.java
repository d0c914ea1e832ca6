/*
 * Supplies a new CouponHistoryView on each get() call. Both providers are asked at that moment, so
 * the view gets whatever activity and fragment they supply then, not values fixed when the module
 * was made.
 */
package com.torlanix.module.coupon.ui.history;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

/** Makes the coupon history view for its activity and fragment. */
public class CouponHistoryModule implements Provider<CouponHistoryView> {

    public final Provider<FragmentActivity> activity;
    public final Provider<CouponHistoryFragment> fragment;

    public CouponHistoryModule(Provider<FragmentActivity> activity, Provider<CouponHistoryFragment> fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public CouponHistoryView get() {
        return new CouponHistoryView(activity.get(), fragment.get());
    }
}
