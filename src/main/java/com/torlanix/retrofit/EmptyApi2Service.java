/*
 * Answers every Api2Service call with Flowable.empty(), which completes at once with no item and
 * no error. A subscriber's onNext and onError therefore never run, and only its completion handler
 * does. Code that waits for a coupon answer sees nothing arrive rather than a failure.
 */
package com.torlanix.retrofit;

import com.torlanix.data.model.php.PhpCouponList;
import com.torlanix.data.model.php.PhpCouponTakeResponse;
import com.torlanix.retrofit.apiservice.Api2Service;

import io.reactivex.Flowable;

/**
 * The second API host's service while that host is switched off (AppConfig.isApi2Enabled): its
 * calls complete without an answer.
 */
public class EmptyApi2Service implements Api2Service {

    @Override
    public Flowable<PhpCouponTakeResponse> takeCoupon(long couponId) {
        return Flowable.empty();
    }

    @Override
    public Flowable<PhpCouponList> couponDetail(long couponId) {
        return Flowable.empty();
    }

    @Override
    public Flowable<PhpCouponTakeResponse> useCoupon(long couponId) {
        return Flowable.empty();
    }

    @Override
    public Flowable<PhpCouponTakeResponse> getCouponUseStatus(long userCouponId) {
        return Flowable.empty();
    }

    @Override
    public Flowable<PhpCouponList> getMyCoupon(int shopId) {
        return Flowable.empty();
    }
}
