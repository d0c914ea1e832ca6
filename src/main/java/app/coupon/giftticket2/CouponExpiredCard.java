package app.coupon.giftticket2;

import android.content.Context;
import android.widget.TextView;

import app.resources.StringIds;
import cytero.model.CyteRoItem;

/**
 * A coupon whose time to be taken has passed; hintText tells so.
 */
public class CouponExpiredCard extends CouponStatusCard {

    public final TextView hintText;

    public CouponExpiredCard(Context context) {
        super(context);
        hintText = statusView;
    }

    @Override
    protected String statusText(CyteRoItem coupon) {
        return getContext().getString(StringIds.coupon_detail_no_action_reason_after_time);
    }
}
