package app.coupon.giftticket2;

import android.content.Context;

import cytero.model.CyteRoItem;

/**
 * A coupon of a group in the coupon list: its card with the kind of coupon as its state line.
 */
public class CouponGroupView extends CouponStatusCard {

    public CouponGroupView(Context context) {
        super(context);
    }

    @Override
    protected String statusText(CyteRoItem coupon) {
        return coupon.typeDefText;
    }
}
