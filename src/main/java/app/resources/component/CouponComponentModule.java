package app.resources.component;

/**
 * Empty module handed to the coupon component when CouponModule builds it.
 */
public class CouponComponentModule {
}
