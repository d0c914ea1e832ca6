/*
 * Shows a SalePageItem through a SalePageGiftCouponItemView. bind only casts the item and calls
 * setupView, and it throws ClassCastException for other item types.
 */
package app.shoppingcart.promotion.holder

import android.view.View
import app.bridge.theme.CartItemSource
import com.torlanix.R
import app.cart.promotion.SalePageItem
import app.cart.promotion.ShoppingCartAdapter
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemView

/**
 * A holder that displays a sale page item with a gift coupon information.
 */
internal class SalePageGiftCouponItemHolder(
    itemView: View,
    listener: ShoppingCartAdapter.ShoppingCartAdapterListener,
) : BaseShoppingCartViewHolder<CartItemSource>(itemView) {

    private val giftCouponItemView: SalePageGiftCouponItemView by lazy {
        itemView.findViewById(R.id.shoppingcart_salepage_item_view)
    }

    /**
     * Reading the lazy property here runs the view lookup during construction, so the listener is
     * set once per holder instead of on every bind.
     */
    init {
        giftCouponItemView.onItemClickListener = listener
    }

    override fun bind(item: CartItemSource) {
        val salePageItem = item as SalePageItem
        giftCouponItemView.setupView(salePageItem)
    }
}
