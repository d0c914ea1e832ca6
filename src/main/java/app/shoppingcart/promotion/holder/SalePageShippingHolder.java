/*
 * Holder for SalePageCartItem rows. The sale page's shipping type def is mapped to an enum, and
 * its ordinal picks the display code handed to the shared SalePageItemView with the adapter
 * listener.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;

import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef;
import com.torlanix.module.shoppingcart.ui.SalePageItemView;

import app.bridge.theme.CartItemSource;
import com.torlanix.R;
import app.cart.promotion.SalePageCartItem;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;
import app.cart.promotion.ShoppingCartAdapter.ShoppingCartAdapterListener;

public class SalePageShippingHolder extends BaseShoppingCartViewHolder {

    public SalePageItemView salePageItemView;
    public ShoppingCartAdapterListener listener;

    public SalePageShippingHolder(View itemView, ShoppingCartAdapterListener listener) {
        super(itemView);
        this.listener = listener;
        salePageItemView = itemView.findViewById(R.id.shoppingcart_salepage_item_view);
    }

    @Override
    public void bind(CartItemSource source) {
        SalePageCartItem item = (SalePageCartItem) source;
        // The raw shipping type def of the item's sale page is turned into the enum through its
        // from method.
        SaleProductShippingTypeDef shippingType = SaleProductShippingTypeDef.from(item.salePage.getSaleProductShippingTypeDef());
        // picks the item view's display type from the shipping type's position
        switch (shippingType.ordinal()) {
            // Ordinals 0 and 4 both use display code 3, while 1, 2 and 5 share code 5.
            case 0:
            case 4:
                salePageItemView.bind(item, listener, 3);
                break;
            case 1:
            case 2:
            case 5:
                salePageItemView.bind(item, listener, 5);
                break;
            case 3:
                salePageItemView.bind(item, listener, 6);
                break;
            case 6:
                salePageItemView.bind(item, listener, 20);
                break;
            case 7:
                salePageItemView.bind(item, listener, 22);
                break;
            // Ordinals above 7 call no bind, so a recycled view keeps whatever it showed before.
            default:
                break;
        }
    }
}
