/*
 * Holder for middle-margin rows. Its layout is shown as inflated, and bind only checks the item's
 * type.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;

import app.bridge.theme.CartItemSource;
import app.cart.promotion.ShoppingCartMiddleMarginItem;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;

public class PlaceholderViewHolder extends BaseShoppingCartViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CartItemSource source) {
        // The cast throws ClassCastException unless the source is a ShoppingCartMiddleMarginItem.
        // Nothing else is done with it.
        ShoppingCartMiddleMarginItem bean = (ShoppingCartMiddleMarginItem) source;
    }
}
