package com.torlanix.module.coupon.service;

/**
 * Thrown when the used e-coupon history call fails (UNKNOWN, with the server message) or holds
 * no records (EMPTY).
 */
public class GetCouponHistoryException extends Exception {

    public enum ErrorType {
        EMPTY, UNKNOWN
    }

    public final ErrorType errorType;

    public GetCouponHistoryException(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }
}
