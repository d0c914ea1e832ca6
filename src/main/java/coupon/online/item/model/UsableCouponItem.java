/*
 * Selectable coupon row that UsableItemHolder binds to a UsableItemView.
 */
package coupon.online.item.model;

import cytero.model.CyteRoSummary;

public class UsableCouponItem extends CouponItem {

    public UsableCouponItem(CyteRoSummary coupon) {
        super(coupon);
    }
}
