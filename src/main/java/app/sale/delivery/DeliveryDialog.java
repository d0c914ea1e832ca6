/*
 * Reports the delivery screen name to GaEventTracker when the dialog starts and clears the tracked
 * screen names when it stops, so tracking brackets the time the dialog is shown.
 */
package app.sale.delivery;

import android.content.Context;

import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.salepage.BaseDialog;

public class DeliveryDialog extends BaseDialog {
    public DeliveryDialog(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        GaEventTracker.trackScreen(getContext().getString(StringResources.product_plus_ga_screen_deliver));
    }

    @Override
    public void onStop() {
        super.onStop();
        GaEventTracker.clearScreenNames();
    }
}
