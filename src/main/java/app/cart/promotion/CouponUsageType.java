/*
 * Enumerates coupon usage states as seven constants in fixed declaration order.
 */
package app.cart.promotion;

public enum CouponUsageType {

    DISABLE,

    CANNOT_USE_NOW,

    CANNOT_USE_NOW_NO_CODE,

    TICKET,

    CODE,

    NONE,

    SELF_CHOOSE_CYTERO
}
