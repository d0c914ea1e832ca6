package app.coupon.giftticket2;

import android.content.Context;

import app.resources.StringIds;
import cytero.model.CyteRoItem;

/**
 * A coupon that can no longer be used: used, run out or past its time.
 */
public class CouponUnavailableCard extends CouponStatusCard {

    public CouponUnavailableCard(Context context) {
        super(context);
    }

    @Override
    protected String statusText(CyteRoItem coupon) {
        return getContext().getString(coupon.status == CyteRoItem.UseStatus.USED
                ? StringIds.detail_action_used : StringIds.coupon_list_item_status_invalidate);
    }
}
