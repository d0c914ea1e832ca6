/*
 * A single-method callback that receives a View to act on.
 */
package app.coupon.detail2;

import android.view.View;

public interface ViewClickCallback {
    void handle(View view);
}
