package com.torlanix.module.coupon.service;

/**
 * Thrown when an e-coupon verification (barcode) call does not succeed; the type tells why.
 */
public class CouponVerifyException extends Exception {

    public enum ErrorType {
        GET_DATA_ERROR, OVER_USE_DATE, SYSTEM_ERROR, UNKNOWN
    }

    public final ErrorType errorType;

    public CouponVerifyException(ErrorType errorType) {
        super(errorType.name());
        this.errorType = errorType;
    }
}
