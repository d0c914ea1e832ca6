package app.cart.ui;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.shoppingcart.salepage.click.CartCountLoader;

/** After a network failure: tries the registration settings check again. */
public class ReloadClickListener implements DialogInterface.OnClickListener {

    private final CartCountLoader loader;

    public ReloadClickListener(CartCountLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShoppingCartActivity.loadCartBadge(loader.activity);
    }
}
