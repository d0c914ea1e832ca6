package app.shoppingcart.salepage.click;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.bridge.theme.CartSort;

/**
 * The cart screen's check of the member's registration settings, which may ask the member to
 * complete the profile first.
 */
public class CartCountLoader implements CartSort {

    public final ShoppingCartActivity activity;

    public CartCountLoader(ShoppingCartActivity activity) {
        this.activity = activity;
    }
}
