package coupon.online.item.model;

import cytero.model.CouponDetail;

/**
 * Coupon row shown through CouponItemHolder.
 */
public class OnlineCouponItem extends CouponItem {

    public OnlineCouponItem(CouponDetail coupon) {
        super(coupon);
    }
}
