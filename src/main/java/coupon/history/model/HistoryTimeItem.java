/*
 * List entry holding a single long time value; it always reports view type 2.
 */
package coupon.history.model;

public class HistoryTimeItem implements HistoryListItem {

    public long time;

    public HistoryTimeItem(long time) {
        this.time = time;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
