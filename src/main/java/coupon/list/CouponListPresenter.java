/*
 * Operations the coupon list view calls on its presenter.
 */
package coupon.list;

import cytero.model.CyteRoItem;

public interface CouponListPresenter {
  void onResume();

  void loadCoupons(boolean isBackground);

  boolean isCyteroEnabled();

  void onCollectCoupon(CyteRoItem couponItem);
}
