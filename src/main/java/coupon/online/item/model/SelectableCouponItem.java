/*
 * CouponItem subtype that NotUseItemHolder binds to a NotUseItemView.
 */
package coupon.online.item.model;

import cytero.model.CyteRoSummary;

public class SelectableCouponItem extends CouponItem {

    public SelectableCouponItem(CyteRoSummary ignored) {
        super(null);
    }
}
