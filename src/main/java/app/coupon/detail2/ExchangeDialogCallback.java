/*
 * Actions for the normal exchange dialog: open the member's coupon page, or reload the current
 * detail.
 */
package app.coupon.detail2;

import app.coupon.exchange.dialog.CouponExchangeDialog;
import app.navigation.PageNavigator;

public class ExchangeDialogCallback implements CouponExchangeDialog.NormalExchangeActions {
  public final CouponDetailView view;

  public ExchangeDialogCallback(CouponDetailView view) {
    this.view = view;
  }

  @Override
  public void goToMyList() {
    PageNavigator.openMyCoupon(view.getContext());
  }

  @Override
  public void goToList() {
    // Reloads through the view's presenter, refreshing this page instead of leaving it.
    view.presenter.loadData();
  }
}
