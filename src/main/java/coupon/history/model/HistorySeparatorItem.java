/*
 * List entry with no data that always reports view type 1.
 */
package coupon.history.model;

public class HistorySeparatorItem implements HistoryListItem {

  @Override
  public int getViewType() {
    return 1;
  }
}
