/*
 * Screen side of the coupon picker: switch to a loading state, or show the built rows.
 */
package coupon.online.use;

import app.coupon.detail.PresenterView;
import coupon.online.item.model.ListItem;

import java.util.List;

public interface CouponOnlineUseView extends PresenterView<CouponPresenter> {

    void showLoading();
    void showCoupons(List<ListItem> items);
}
