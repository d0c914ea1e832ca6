/*
 * List entry that carries one coupon use record and always reports view type 0, distinct from the
 * separator (1) and time (2) entries.
 */
package coupon.history.model;

import cytero.model.CyteRoUsingDetail;

public class HistoryCouponItem implements HistoryListItem {

    public CyteRoUsingDetail coupon;

    public HistoryCouponItem(CyteRoUsingDetail coupon) {
        this.coupon = coupon;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
