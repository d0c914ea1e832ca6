package coupon.online.item.model;

import cytero.model.CouponDetail;

/**
 * Coupon row shown as unusable by UnusableItemHolder.
 */
public class OfflineCouponItem extends CouponItem {

    public OfflineCouponItem(CouponDetail coupon) {
        super(coupon);
    }
}
