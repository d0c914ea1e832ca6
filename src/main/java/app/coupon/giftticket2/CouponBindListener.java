/*
 * Callback through which a view receives the coupon it should display.
 */
package app.coupon.giftticket2;

import cytero.model.CyteRoItem;

public interface CouponBindListener {
    void bindCoupon(CyteRoItem coupon);
}
