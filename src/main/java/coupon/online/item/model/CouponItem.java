/*
 * Wraps a coupon summary with a mutable selected flag for list rows.
 */
package coupon.online.item.model;

import cytero.model.CyteRoSummary;

public class CouponItem implements ListItem {

    public final CyteRoSummary coupon;

    public boolean selected;

    public CouponItem(CyteRoSummary coupon) {
        this.coupon = coupon;
    }
}
