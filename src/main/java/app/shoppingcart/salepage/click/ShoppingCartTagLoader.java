package app.shoppingcart.salepage.click;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.bridge.theme.CartTag;

/**
 * Items sent to the cart by a code: the cart's answer when they could not all be added.
 */
public class ShoppingCartTagLoader implements CartTag {

    public final ShoppingCartActivity activity;

    public ShoppingCartTagLoader(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    public void showMessage(String message) {
        activity.progressBar.setVisibility(View.GONE);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
