package app.graphql.coupon

/**
 * A shop coupon of the coupon list: its id, its use period (epoch millis) and its kind.
 */
data class CouponItem(
    val couponId: Int,
    val useStartDate: Long,
    val useEndDate: Long,
    val kind: String,
)
