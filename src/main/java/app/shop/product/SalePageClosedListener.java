package app.shop.product;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The button of the "sale page not available" notice: leaves the closed sale page.
 */
public class SalePageClosedListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    public SalePageClosedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
