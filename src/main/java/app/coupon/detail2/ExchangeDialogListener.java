/*
 * Actions for the gift exchange dialog, carrying the coupon just exchanged and the result message
 * shown in the dialog.
 */
package app.coupon.detail2;

import app.coupon.exchange.dialog.CouponExchangeDialog;
import app.navigation.PageNavigator;
import cytero.model.CyteRoItem;

public class ExchangeDialogListener implements CouponExchangeDialog.GiftExchangeActions {
  public final CouponDetailView view;

  public final String message;
  public final CyteRoItem coupon;

  public ExchangeDialogListener(CouponDetailView view, String message, CyteRoItem coupon) {
    this.view = view;
    this.message = message;
    this.coupon = coupon;
  }

  @Override
  public void goToMyList() {
    PageNavigator.openMyCouponList(view.getContext(), "gift");
  }

  @Override
  public void goToDetail() {
    // Relies on exchangeLocationIdValue having been copied from the exchange result first, and
    // passes arg_from_my_gift_coupon, one of the sources isGiftCouponSource recognises.
    PageNavigator.openCouponDetailDescription(
      view.getContext(), coupon.couponId, coupon.exchangeLocationIdValue, "arg_from_my_gift_coupon"
    );
  }

  @Override
  public void goToShoppingCart() {
    PageNavigator.openShoppingCart(view.getContext());
  }

  @Override
  public String getMessage() {
    return message;
  }
}
