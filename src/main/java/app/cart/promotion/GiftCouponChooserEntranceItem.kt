package app.cart.promotion

import app.bridge.theme.CartItemSource

/**
 * The row that opens the gift coupon chooser; it knows how many gift coupons are selected.
 */
class GiftCouponChooserEntranceItem(val selectedCount: Int) : CartItemSource {
    override fun getStatus(): Int = 24

    override fun getType(): Int = 0
}
