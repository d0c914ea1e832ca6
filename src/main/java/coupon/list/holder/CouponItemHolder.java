/*
 * Holder whose item view must be a CouponTicketView; the cast exposes it for binding and
 * animations.
 */
package coupon.list.holder;

import android.view.View;

import app.coupon.giftticket2.CouponTicketView;

public class CouponItemHolder extends BaseCouponHolder {

    public final CouponTicketView couponView;

    public CouponItemHolder(View itemView) {
        super(itemView);
        couponView = (CouponTicketView) itemView;
    }
}
