/*
 * View side of the member coupon screen: it shows an empty state, a coupon list or an error, and
 * its presenter is a ResumeListener.
 */
package app.coupon.mycoupon;

import app.coupon.detail.PresenterView;
import coupon.list.item.CouponListItem;

import java.util.List;

public interface CouponListContract extends PresenterView<ResumeListener> {
    void showEmpty();

    void setCoupons(List<CouponListItem> list);

    void showError();
}
