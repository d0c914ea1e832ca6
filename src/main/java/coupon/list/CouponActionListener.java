/*
 * Click handler shared by the list's coupon cards; it takes the context from the adapter and
 * passes the coupon id, the exchange location id and a fixed origin tag to the product page.
 */
package coupon.list;

import app.coupon.giftticket2.CouponClickListener;
import app.navigation.PageNavigator;
import cytero.model.CyteRoItem;

/**
 * Opens the product page of a clicked coupon.
 */
public class CouponActionListener implements CouponClickListener {

  public final CouponListAdapter adapter;

  public CouponActionListener(CouponListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onCouponClick(CyteRoItem coupon) {
    PageNavigator.openCouponProduct(adapter.context,
        coupon.couponId, coupon.exchangeLocationIdValue, "arg_from_other");
  }
}
