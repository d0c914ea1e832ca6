package com.torlanix.module.coupon.service;

import com.torlanix.data.model.cytero.CyteRoFirstDownloadByCyteRoIdData;

/**
 * Thrown when collecting an e-coupon fails. The first-download errors carry the dates the server
 * sent (firstDownloadData); the order of ErrorType is read by ordinal in the coupon list.
 */
public class CollectCouponException extends Exception {

    public enum ErrorType {
        UNKNOWN, FIRST_DOWNLOAD_INVALID, FIRST_DOWNLOAD_ALREADY_COLLECTED, FAIL
    }

    public final ErrorType errorType;
    public final String errorMessage;
    public final CyteRoFirstDownloadByCyteRoIdData firstDownloadData;

    public CollectCouponException(ErrorType errorType) {
        this(errorType, null, null);
    }

    public CollectCouponException(ErrorType errorType, String errorMessage) {
        this(errorType, errorMessage, null);
    }

    public CollectCouponException(ErrorType errorType, String errorMessage,
                                  CyteRoFirstDownloadByCyteRoIdData firstDownloadData) {
        super(errorMessage);
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.firstDownloadData = firstDownloadData;
    }
}
