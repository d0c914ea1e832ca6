/*
 * Holder whose bind changes nothing, so the row shows only its inflated layout. Its CartItemSource
 * type argument means any item binds without a cast.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;

import app.bridge.theme.CartItemSource;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;

public class EmptyItemHolder extends BaseShoppingCartViewHolder<CartItemSource> {

    public EmptyItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CartItemSource source) {

    }
}
