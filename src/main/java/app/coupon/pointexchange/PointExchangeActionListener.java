/*
 * Answers the gift-exchange dialog's actions for the point exchange list screen. Each action opens
 * a page from that activity, and getMessage returns the text given at construction. goToDetail
 * passes the coupon's id and exchange location with the my-gift-coupon source tag.
 */
package app.coupon.pointexchange;

import app.coupon.exchange.dialog.CouponExchangeDialog.GiftExchangeActions;
import app.navigation.PageNavigator;

import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity;

import cytero.model.CyteRoItem;

public class PointExchangeActionListener implements GiftExchangeActions {

    public final CouponPointExchangeListActivity activity;
    public final String message;
    public final CyteRoItem coupon;

    public PointExchangeActionListener(CouponPointExchangeListActivity activity, String message, CyteRoItem coupon) {
        this.activity = activity;
        this.message = message;
        this.coupon = coupon;
    }

    @Override
    public void goToMyList() {
        PageNavigator.openMyCouponList(activity, "gift");
    }

    @Override
    public void goToDetail() {
        PageNavigator.openCouponDetailDescription(activity, coupon.couponId, coupon.exchangeLocationIdValue, "arg_from_my_gift_coupon");
    }

    @Override
    public void goToShoppingCart() {
        PageNavigator.openShoppingCart(activity);
    }

    @Override
    public String getMessage() {
        return message;
    }
}
