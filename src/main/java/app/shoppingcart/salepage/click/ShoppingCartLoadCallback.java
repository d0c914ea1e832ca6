package app.shoppingcart.salepage.click;

import androidx.annotation.NonNull;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.bridge.theme.CartResultListener;

/**
 * The cart has loaded (and is stored): the cart page shows once the shipping settings have too.
 */
public class ShoppingCartLoadCallback implements CartResultListener {

    private final ShoppingCartActivity activity;

    public ShoppingCartLoadCallback(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull ShoppingCartV4 cart) {
        activity.isCartLoaded = true;
        ShoppingCartActivity.showFragmentIfReady(activity);
    }
}
