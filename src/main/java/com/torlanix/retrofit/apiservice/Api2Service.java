package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.php.PhpCouponTakeResponse;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Path;

/** The shop's second API host (coupons of the older coupon system). */
public interface Api2Service {

    /** Takes the coupon for the signed-in member. */
    @POST("/webapi/Coupon/TakeCoupon/{couponId}")
    Flowable<PhpCouponTakeResponse> takeCoupon(@Path("couponId") long couponId);
}
