/*
 * Click listener that hands a tap to the delivery other-option activity's onBackPressed, so a tap
 * behaves like the system back key.
 */
package app.shoppingcart.checkout.delivery;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionActivity;

public class OtherOptionBackListener implements View.OnClickListener {

    public final ShoppingCartDeliveryOtherOptionActivity activity;

    public OtherOptionBackListener(ShoppingCartDeliveryOtherOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
