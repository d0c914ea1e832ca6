/*
 * Closes the activity held by the CartCountLoader when any dialog button wired to it is pressed.
 * It ignores which button was pressed and does not dismiss the dialog here.
 */
package app.cart.ui;

import android.content.DialogInterface;

import app.shoppingcart.salepage.click.CartCountLoader;

/** After a network failure: leaves the cart. */
public class CancelClickListener implements DialogInterface.OnClickListener {

    private final CartCountLoader loader;

    public CancelClickListener(CartCountLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loader.activity.finish();
    }
}
