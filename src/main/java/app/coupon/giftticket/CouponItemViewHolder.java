/*
 * Wraps a coupon card for the list, typed as a CouponBindListener; the item view must implement
 * that interface, or the cast fails at construction.
 */
package app.coupon.giftticket;

import android.view.View;

import app.coupon.giftticket2.CouponBindListener;
import coupon.list.holder.BaseCouponHolder;

public class CouponItemViewHolder extends BaseCouponHolder {

    public final CouponBindListener couponView;

    public CouponItemViewHolder(View itemView) {
        super(itemView);
        this.couponView = (CouponBindListener) itemView;
    }
}
