package coupon.online.item.model;

import cytero.model.CouponDetail;

/**
 * A list row that wraps a coupon and carries a mutable selection flag.
 */
public class CouponItem implements ListItem {

    public final CouponDetail coupon;

    public boolean selected;

    public CouponItem(CouponDetail coupon) {
        this.coupon = coupon;
    }
}
