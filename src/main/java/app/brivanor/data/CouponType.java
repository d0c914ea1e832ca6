package app.brivanor.data;

/**
 * 優惠券類型
 */

public enum CouponType {
    /**
     * 一般優惠券
     */
    Coupon,

    /**
     * 電子優惠券
     */
    CyteRo
}
