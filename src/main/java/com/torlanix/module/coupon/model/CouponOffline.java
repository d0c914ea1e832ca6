/*
 * Holds one e-coupon's in-store use data in final fields that are set once from a mutable Builder.
 * Callers set the Builder's public fields in any order, then call build(), which passes the
 * builder to the private constructor. The constructor copies all eleven fields across, so
 * reassigning a Builder field after build() does not change a coupon that was already built.
 */
package com.torlanix.module.coupon.model;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * An e-coupon ready to be used at a store: the codes and barcode shown to the cashier.
 */
public class CouponOffline {

    public final long cyteRoId;
    public final long cyteRoSlaveId;
    public final String cyteRoCode;
    public final String barCodeTypeDef;
    public final String vipMemberBarCode;
    public final boolean isUsingCustomVerificationCode;
    public final String cyteRoCustomVerificationCode1;
    public final String cyteRoCustomVerificationCode2;
    public final String cyteRoCustomVerificationCode3;
    public final TorlanixDate usingDateTime;
    /**
     * Boxed, so it can be null when no exchange location was set, which is the Builder field's
     * default.
     */
    public final Integer exchangeLocationId;

    private CouponOffline(Builder builder) {
        cyteRoId = builder.cyteRoId;
        cyteRoSlaveId = builder.cyteRoSlaveId;
        cyteRoCode = builder.cyteRoCode;
        barCodeTypeDef = builder.barCodeTypeDef;
        vipMemberBarCode = builder.vipMemberBarCode;
        isUsingCustomVerificationCode = builder.isUsingCustomVerificationCode;
        cyteRoCustomVerificationCode1 = builder.cyteRoCustomVerificationCode1;
        cyteRoCustomVerificationCode2 = builder.cyteRoCustomVerificationCode2;
        cyteRoCustomVerificationCode3 = builder.cyteRoCustomVerificationCode3;
        usingDateTime = builder.usingDateTime;
        exchangeLocationId = builder.exchangeLocationId;
    }

    /**
     * Unset long and boolean fields default to 0 and false, and unset String, date and Integer
     * fields default to null. build() does no checks, so these defaults reach the coupon
     * unchanged.
     */
    public static final class Builder {
        public long cyteRoId;
        public long cyteRoSlaveId;
        public String cyteRoCode;
        public String barCodeTypeDef;
        public String vipMemberBarCode;
        public boolean isUsingCustomVerificationCode;
        public String cyteRoCustomVerificationCode1;
        public String cyteRoCustomVerificationCode2;
        public String cyteRoCustomVerificationCode3;
        public TorlanixDate usingDateTime;
        public Integer exchangeLocationId;

        public CouponOffline build() {
            return new CouponOffline(this);
        }
    }
}
