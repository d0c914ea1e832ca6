/*
 * Holder for UnmappedShippingTypeSalePageItem rows. All rendering is delegated to the
 * SalePageItemView in the layout, which receives the item, the adapter listener kept from
 * construction and the fixed display code 7.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.SalePageItemView;

import app.bridge.theme.CartItemSource;
import com.torlanix.R;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;
import app.cart.promotion.ShoppingCartAdapter.ShoppingCartAdapterListener;
import app.cart.salepage.UnmappedShippingTypeSalePageItem;

public class SalePageFreeGiftHolder extends BaseShoppingCartViewHolder {

    public SalePageItemView salePageItemView;
    public ShoppingCartAdapterListener listener;

    public SalePageFreeGiftHolder(View itemView, ShoppingCartAdapterListener listener) {
        super(itemView);
        this.listener = listener;
        salePageItemView = itemView.findViewById(R.id.shoppingcart_salepage_item_view);
    }

    @Override
    public void bind(CartItemSource source) {
        // The source must be an UnmappedShippingTypeSalePageItem, or the cast throws
        // ClassCastException before the view is touched.
        UnmappedShippingTypeSalePageItem item = (UnmappedShippingTypeSalePageItem) source;
        salePageItemView.bind(item, listener, 7);
    }
}
