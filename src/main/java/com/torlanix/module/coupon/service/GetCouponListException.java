package com.torlanix.module.coupon.service;

/**
 * Thrown when the e-coupon list call fails (UNKNOWN) or gives no coupons (EMPTY).
 */
public class GetCouponListException extends Exception {

    public enum ErrorType {
        EMPTY, UNKNOWN
    }

    public final ErrorType errorType;

    public GetCouponListException(ErrorType errorType) {
        super(errorType.name());
        this.errorType = errorType;
    }
}
