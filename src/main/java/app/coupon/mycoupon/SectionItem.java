/*
 * Row of type 2, which MyCouponAdapter draws as the more button.
 */
package app.coupon.mycoupon;

import coupon.list.item.CouponListItem;

public class SectionItem implements CouponListItem {

    @Override
    public int getType() {
        return 2;
    }
}
