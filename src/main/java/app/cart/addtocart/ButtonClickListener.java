/*
 * Adapts a ShoppingCartAddShoppingCartBtn to a View.OnClickListener and keeps the button in a
 * final field for the click callback.
 */
package app.cart.addtocart;

import android.view.View;

import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;

public class ButtonClickListener implements View.OnClickListener {
    public final ShoppingCartAddShoppingCartBtn button;

    public ButtonClickListener(ShoppingCartAddShoppingCartBtn button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
    }
}
