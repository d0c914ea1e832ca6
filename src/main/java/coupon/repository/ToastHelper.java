/*
 * Shows a short Toast through the caller's application context, so the Toast is not tied to an
 * Activity.
 */
package coupon.repository;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public void showToast(Context context, String msg) {
        Context applicationContext = context.getApplicationContext();
        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show();
    }

}
