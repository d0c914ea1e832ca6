/*
 * Row holder that only wraps its view and binds no fields.
 */
package coupon.history.holder;

import android.view.View;

public class EmptyHolder extends HistoryHolder {
  public EmptyHolder(View itemView) {
    super(itemView);
  }
}
