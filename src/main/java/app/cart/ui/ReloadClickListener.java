package app.cart.ui;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.shoppingcart.salepage.click.CartCountLoader;
import app.shoppingcart.salepage.click.ShoppingCartLoadCallback;

/** After a network failure: tries the registration settings check again, and the cart if it did not come. */
public class ReloadClickListener implements DialogInterface.OnClickListener {

    private final CartCountLoader loader;

    public ReloadClickListener(CartCountLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShoppingCartActivity activity = loader.activity;
        ShoppingCartActivity.loadCartBadge(activity);
        if (!activity.isCartLoaded) {
            activity.shoppingCartManager.onError(activity.disposableHolder, new ShoppingCartLoadCallback(activity));
            activity.loadShippingSettings();
        }
    }
}
