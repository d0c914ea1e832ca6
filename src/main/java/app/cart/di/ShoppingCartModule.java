package app.cart.di;

import app.bridge.theme.CartApi;
import app.bridge.theme.CartCallback;

/**
 * The cart module's objects: the stored cart (CartApi) and the cart requests (CartCallback).
 */
public class ShoppingCartModule implements ShoppingCartComponent {

    public final CartApi cartApi;
    public final CartCallback cartCallback;

    public ShoppingCartModule(CartApi cartApi, CartCallback cartCallback) {
        this.cartApi = cartApi;
        this.cartCallback = cartCallback;
    }
}
