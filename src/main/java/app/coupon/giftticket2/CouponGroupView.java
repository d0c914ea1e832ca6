package app.coupon.giftticket2;

import android.content.Context;

import app.resources.StringIds;
import cytero.model.CyteRoItem;

/**
 * A coupon of the coupon list's invalid group (none left to take): its card with that as its state
 * line.
 */
public class CouponGroupView extends CouponStatusCard {

    public CouponGroupView(Context context) {
        super(context);
    }

    @Override
    protected String statusText(CyteRoItem coupon) {
        return getContext().getString(StringIds.coupon_list_item_status_out_of_stock);
    }
}
