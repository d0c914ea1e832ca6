package coupon.history.model;

/**
 * Coupon use history item view data model
 */
public interface HistoryListItem {
  /**
   * Returns the adapter view type: 0 is coupon, 1 is separator, 2 is time.
   */
  int getViewType();
}
