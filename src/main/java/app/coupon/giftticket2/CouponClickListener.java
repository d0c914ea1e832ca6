package app.coupon.giftticket2;

import cytero.model.CyteRoItem;

/**
 * Told when the member taps an e-coupon card or its use button.
 */
public interface CouponClickListener {
    void onCouponClick(CyteRoItem coupon);
}
