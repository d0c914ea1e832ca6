package app.resources

/**
 * Holds no state or members; it exists only as the type of couponStore.
 */
class CouponStore
