/*
 * Coupon row with used and expired flags, both false until a caller sets them.
 */
package coupon.list.item;

import cytero.model.CyteRoItem;

public class CouponItemWithFlags extends CouponItem {

    public boolean used = false;
    public boolean expired = false;

    public CouponItemWithFlags(int type, CyteRoItem coupon) {
        super(type, coupon);
    }
}
