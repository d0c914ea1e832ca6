/*
 * Holder for UnmappedAreaSalePageItem rows. Each bind passes the item, the listener kept from
 * construction and the fixed display code 28 to the SalePageItemView in the layout.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.SalePageItemView;

import app.bridge.theme.CartItemSource;
import com.torlanix.R;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;
import app.cart.promotion.ShoppingCartAdapter.ShoppingCartAdapterListener;
import app.cart.salepage.UnmappedAreaSalePageItem;

public class SalePageItemViewHolder extends BaseShoppingCartViewHolder {

    public SalePageItemView salePageItemView;
    public ShoppingCartAdapterListener listener;

    public SalePageItemViewHolder(View itemView, ShoppingCartAdapterListener listener) {
        super(itemView);
        this.listener = listener;
        salePageItemView = itemView.findViewById(R.id.shoppingcart_salepage_item_view);
    }

    @Override
    public void bind(CartItemSource source) {
        // The source must be an UnmappedAreaSalePageItem, or the cast throws ClassCastException
        // before anything is drawn.
        UnmappedAreaSalePageItem item = (UnmappedAreaSalePageItem) source;
        salePageItemView.bind(item, listener, 28);
    }
}
