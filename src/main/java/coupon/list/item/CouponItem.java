/*
 * List row that carries one coupon with a view type chosen by the caller, such as 1 or 3 in
 * MyCouponAdapter.
 */
package coupon.list.item;

import cytero.model.CyteRoItem;

public class CouponItem implements CouponListItem {

    public final int type;

    public final CyteRoItem coupon;

    public CouponItem(int type, CyteRoItem coupon) {
        this.type = type;
        this.coupon = coupon;
    }

    @Override
    public int getType() {
        return this.type;
    }
}
