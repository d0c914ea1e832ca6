package coupon.online.item.model;

import cytero.model.CouponDetail;

/**
 * Coupon row shown as selectable by UsableItemHolder.
 */
public class UsableCouponItem extends CouponItem {

    public UsableCouponItem(CouponDetail coupon) {
        super(coupon);
    }
}
