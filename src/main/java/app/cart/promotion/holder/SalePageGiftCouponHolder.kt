/*
 * Shows each item of view type 26 through a SalePageGiftCouponItemView in its unmapped state. The
 * adapter's listener is handed to that view once, at creation, so clicks inside it reach the cart.
 */
package app.cart.promotion.holder

import android.view.View
import app.bridge.theme.CartItemSource
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder
import app.cart.promotion.ShoppingCartAdapter
import app.cart.salepage.ShippingTypeSalePageItem
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView

/**
 * A gift coupon row that the chosen shipping cannot take (view type 26).
 */
class SalePageGiftCouponHolder(
    itemView: View,
    listener: ShoppingCartAdapter.ShoppingCartAdapterListener,
) : BaseShoppingCartViewHolder<CartItemSource>(itemView) {

    private val giftCouponItemView: SalePageGiftCouponItemView = itemView.findViewById(R.id.shoppingcart_salepage_item_view)

    init {
        giftCouponItemView.onItemClickListener = listener
    }

    override fun bind(item: CartItemSource) {
        // The cast throws for any item that is not a ShippingTypeSalePageItem.
        giftCouponItemView.setupUnMappingView(item as ShippingTypeSalePageItem)
    }
}
