/*
 * Handles the normal exchange dialog's two actions for the point exchange list screen: one opens
 * the my-coupon page, and the other makes the activity's presenter reload the list.
 */
package app.coupon.pointexchange;

import app.coupon.exchange.dialog.CouponExchangeDialog.NormalExchangeActions;
import app.navigation.PageNavigator;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

public class PointExchangeEmptyListener implements NormalExchangeActions {

    public final CouponPointExchangeListActivity activity;

    public PointExchangeEmptyListener(CouponPointExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goToMyList() {
        PageNavigator.openMyCoupon(activity);
    }

    @Override
    public void goToList() {
        activity.presenter.reload();
    }
}
