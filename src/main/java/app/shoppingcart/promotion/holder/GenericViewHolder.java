/*
 * Holder for spacing rows. The row keeps its inflated layout, and bind only checks the item's
 * type.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;

import app.bridge.theme.CartItemSource;
import app.cart.promotion.ShoppingCartSpacingItem;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;

public class GenericViewHolder extends BaseShoppingCartViewHolder {

    public GenericViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CartItemSource source) {
        // Any source that is not a ShoppingCartSpacingItem fails this cast with
        // ClassCastException, even though no field of it is read.
        ShoppingCartSpacingItem bean = (ShoppingCartSpacingItem) source;
    }
}
