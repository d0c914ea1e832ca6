package com.torlanix.retrofit.apiservice;

import com.torlanix.data.model.php.PhpCouponList;
import com.torlanix.data.model.php.PhpCouponTakeResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The shop's second API host (coupons of the older coupon system). */
public interface Api2Service {

    /** Takes the coupon for the signed-in member. */
    @POST("/webapi/Coupon/TakeCoupon/{couponId}")
    Flowable<PhpCouponTakeResponse> takeCoupon(@Path("couponId") long couponId);

    /** The shop coupon, with the member's take and use status, as a list of one. */
    @GET("/webapi/Coupon/CouponDetail/{couponId}")
    Flowable<PhpCouponList> couponDetail(@Path("couponId") long couponId);

    /** Uses the member's coupon now; the answer's data tells its serial number and use time. */
    @POST("/webapi/Coupon/UseCoupon/{couponId}")
    Flowable<PhpCouponTakeResponse> useCoupon(@Path("couponId") long couponId);

    /** The use status of a coupon the member has taken. */
    @GET("/webapi/Coupon/GetUseStatus/{userCouponId}")
    Flowable<PhpCouponTakeResponse> getCouponUseStatus(@Path("userCouponId") long userCouponId);

    /** The shop coupons the member has taken, with their use status. */
    @GET("/webapi/Coupon/GetMyCoupon")
    Flowable<PhpCouponList> getMyCoupon(@Query("shopId") int shopId);
}
