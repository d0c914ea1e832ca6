/*
 * Makes the whole entrance row one click target. Its taps go straight to the cart adapter's
 * listener, which is set once when the holder is created rather than on each bind.
 */
package app.cart.promotion.holder

import android.view.View
import app.bridge.theme.CartItemSource
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder
import app.cart.promotion.ShoppingCartAdapter

/**
 * The row that opens the gift coupon chooser (view type 24).
 */
class GiftCouponChooserEntranceHolder(
    itemView: View,
    listener: ShoppingCartAdapter.ShoppingCartAdapterListener,
) : BaseShoppingCartViewHolder<CartItemSource>(itemView) {

    init {
        itemView.setOnClickListener { listener.onGiftCouponChooserClick() }
    }
}
