/*
 * Display operations a coupon list presenter drives: loading, empty and error states, setting the
 * item list, removal animation, dialogs, alerts and messages.
 */
package coupon.list;

import app.coupon.detail.PresenterView;
import coupon.list.item.CouponListItem;

import java.util.List;

public interface CouponListView extends PresenterView<CouponListPresenter> {
  void showEmpty();

  void showError();

  void showLoading();

  void openCouponHelp();

  void setCouponList(List<CouponListItem> data);

  void showDialog(String message);

  void animateRemoveCoupon(long couponId);

  void refreshContent();

  void showMessage(String message);

  void showAlert(String title, String message);
}
