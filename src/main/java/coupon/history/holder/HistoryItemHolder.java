/*
 * Row holder whose view is itself the coupon history card, kept typed so binding code can reach
 * that card's fields.
 */
package coupon.history.holder;

import coupon.history.view.CouponHistoryItemView;

public class HistoryItemHolder extends HistoryHolder {
  public CouponHistoryItemView historyItem;

  public HistoryItemHolder(CouponHistoryItemView itemView) {
    super(itemView);
    this.historyItem = itemView;
  }
}
