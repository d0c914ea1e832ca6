/*
 * Coupon row that UnusableItemHolder shows as an offline-only entry.
 */
package coupon.online.item.model;

import cytero.model.CyteRoSummary;

public class OfflineCouponItem extends CouponItem {

    public OfflineCouponItem(CyteRoSummary coupon) {
        super(coupon);
    }
}
