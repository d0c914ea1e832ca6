/*
 * Holder for SalePageCartItemBasic rows. Rendering goes to the SalePageItemView in the layout,
 * which gets the item, the listener kept from construction and the fixed display code 4.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.SalePageItemView;

import app.bridge.theme.CartItemSource;
import com.torlanix.R;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;
import app.cart.promotion.ShoppingCartAdapter.ShoppingCartAdapterListener;
import app.cart.salepage.SalePageCartItemBasic;

public class SalePageViewHolder extends BaseShoppingCartViewHolder {
    public SalePageItemView salePageItemView;
    public ShoppingCartAdapterListener listener;

    public SalePageViewHolder(View itemView, ShoppingCartAdapterListener listener) {
        super(itemView);
        this.listener = listener;
        salePageItemView = itemView.findViewById(R.id.shoppingcart_salepage_item_view);
    }

    @Override
    public void bind(CartItemSource source) {
        // The cast throws ClassCastException unless the source is a SalePageCartItemBasic, so
        // nothing is drawn for another type.
        SalePageCartItemBasic item = (SalePageCartItemBasic) source;
        salePageItemView.bind(item, listener, 4);
    }
}
