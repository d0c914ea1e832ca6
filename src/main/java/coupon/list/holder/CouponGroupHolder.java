/*
 * Holder for a group row; the row's view itself must implement CouponBindListener, or the cast in
 * the constructor fails.
 */
package coupon.list.holder;

import android.view.View;

import app.coupon.giftticket2.CouponBindListener;

public class CouponGroupHolder extends BaseCouponHolder {

    public final CouponBindListener groupView;

    public CouponGroupHolder(View itemView) {
        super(itemView);
        groupView = (CouponBindListener) itemView;
    }
}
