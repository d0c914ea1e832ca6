package app.shoppingcart.salepage.click;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.bridge.theme.CartFilter;

/**
 * The check, on each return to the cart, whether the member is a phantom member (one without a
 * real account); its message is shown to the member.
 */
public class ShoppingCartResumeLoader implements CartFilter {

    private final ShoppingCartActivity activity;

    public ShoppingCartResumeLoader(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    public void showResult(String message, boolean isPhantomMember, boolean isError) {
        if (message != null && !message.isEmpty() && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
