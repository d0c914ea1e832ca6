package app.cart.ui;

import android.content.DialogInterface;

import app.shoppingcart.salepage.click.CartCountLoader;
import app.ui.radio.Navigator;

/** The member agreed to complete the profile: opens the member card settings. */
public class RegistrationConfirmListener implements DialogInterface.OnClickListener {

    private final CartCountLoader loader;

    public RegistrationConfirmListener(CartCountLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Navigator.openWebFragment(loader.activity);
    }
}
