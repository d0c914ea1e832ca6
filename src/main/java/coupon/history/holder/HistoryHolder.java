/*
 * Common base for the history row holders; it adds nothing to the RecyclerView holder it extends.
 */
package coupon.history.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HistoryHolder extends RecyclerView.ViewHolder {
  public HistoryHolder(View itemView) {
    super(itemView);
  }
}
