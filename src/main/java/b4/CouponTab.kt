package b4

/** The main tabs of the coupon screen. */
enum class CouponTab { CouponList, CollectedCouponList, CouponHistory }
