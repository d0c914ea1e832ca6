/*
 * Forwards a click on whichever view it is attached to to the coupon use activity's onBackPressed,
 * so the tap behaves like pressing back.
 */
package coupon.online.use;

import android.view.View;

import com.torlanix.module.coupon.ui.use.online.CouponOnlineUseActivity;

public class BackClickListener implements View.OnClickListener {

    public final CouponOnlineUseActivity activity;

    public BackClickListener(CouponOnlineUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
