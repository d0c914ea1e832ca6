package coupon.online.item.model;

import cytero.model.CouponDetail;

/**
 * Always stores a null coupon; the argument is not used.
 */
public class SelectableCouponItem extends CouponItem {

    public SelectableCouponItem(CouponDetail ignored) {
        super(null);
    }
}
