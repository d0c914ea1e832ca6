/*
 * Coupon row that CouponItemHolder shows through a CouponUseInfoView.
 */
package coupon.online.item.model;

import cytero.model.CyteRoSummary;

public class OnlineCouponItem extends CouponItem {

    public OnlineCouponItem(CyteRoSummary coupon) {
        super(coupon);
    }
}
