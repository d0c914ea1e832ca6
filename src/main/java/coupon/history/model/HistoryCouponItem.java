package coupon.history.model;

import cytero.model.CyteRoDetail2;

/**
 * History row wrapping one coupon detail; view type 0.
 */
public class HistoryCouponItem implements HistoryListItem {

    public CyteRoDetail2 coupon;

    public HistoryCouponItem(CyteRoDetail2 coupon) {
        this.coupon = coupon;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
