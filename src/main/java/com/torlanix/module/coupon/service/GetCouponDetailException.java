package com.torlanix.module.coupon.service;

/**
 * Thrown when the e-coupon detail cannot be shown: EMPTY when there is no such coupon, MESSAGE
 * with the server's message, UNKNOWN otherwise.
 */
public class GetCouponDetailException extends Exception {

    public enum ErrorType {
        EMPTY, MESSAGE, UNKNOWN
    }

    public final ErrorType type;
    public final String message;

    public GetCouponDetailException() {
        this(ErrorType.UNKNOWN, null);
    }

    public GetCouponDetailException(ErrorType type) {
        this(type, null);
    }

    public GetCouponDetailException(String message) {
        this(ErrorType.MESSAGE, message);
    }

    private GetCouponDetailException(ErrorType type, String message) {
        super(message);
        this.type = type;
        this.message = message;
    }
}
