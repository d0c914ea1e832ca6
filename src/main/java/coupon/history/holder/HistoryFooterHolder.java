/*
 * Row holder for a footer; it looks up its text view once, at construction, by a shared view id.
 */
package coupon.history.holder;

import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;

public class HistoryFooterHolder extends HistoryHolder {
  public TextView footerText;

  public HistoryFooterHolder(View itemView) {
    super(itemView);
    this.footerText = (TextView) itemView.findViewById(ViewIds.coupon_history_item_footer);
  }
}
