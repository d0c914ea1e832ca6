package checkout

/** The page that opens the cart's coupon chooser hears here that a coupon was chosen. */
interface CouponSelectorCallback {
    fun onCouponSelected()
}
