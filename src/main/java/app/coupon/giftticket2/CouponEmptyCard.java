/*
 * Cards for coupons that have run out: the state line shows the out-of-stock text from creation
 * on, and each bind writes that same text again.
 */
package app.coupon.giftticket2;

import android.content.Context;

import app.resources.StringIds;
import cytero.model.CyteRoItem;

/**
 * The card of a coupon that is gone: all taken.
 */
public class CouponEmptyCard extends CouponStatusCard {

    /**
     * The text is set here too, so the card reads out of stock even before any coupon has been
     * bound to it.
     */
    public CouponEmptyCard(Context context) {
        super(context);
        statusView.setText(StringIds.coupon_list_item_status_out_of_stock);
    }

    @Override
    protected String statusText(CyteRoItem coupon) {
        return getContext().getString(StringIds.coupon_list_item_status_out_of_stock);
    }
}
