/*
 * Holder for the more-button row that MyCouponAdapter creates for view type 2; it binds nothing.
 */
package app.coupon.mycoupon;

import android.view.View;

import coupon.list.holder.BaseCouponHolder;

public class MoreButtonHolder extends BaseCouponHolder {

    public MoreButtonHolder(View itemView) {
        super(itemView);
    }
}
