package com.torlanix.module.coupon.service;

/**
 * Thrown when the point-exchange coupon list call fails (UNKNOWN) or holds no list (EMPTY).
 */
public class GetCouponPointListException extends Exception {

    public enum Reason {
        EMPTY, UNKNOWN
    }

    public final Reason reason;

    public GetCouponPointListException(Reason reason) {
        this.reason = reason;
    }
}
