/*
 * Shows the more-and-count layout only when a CountModel's count is above five, and hides it
 * otherwise.
 */
package app.salepage.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import app.core.ViewIds;
import app.core.common.ui.adapter.BaseViewHolder;
import app.salepage.model.CountModel;

public class MoreCountViewHolder extends BaseViewHolder {
    public LinearLayout moreAndCountLayout;

    public MoreCountViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);
        moreAndCountLayout = itemView.findViewById(ViewIds.viewholder_product_applicable_activity_more_and_count_linearlayout);
    }

    @Override
    public void bind(Object data, int position) {
        bindCount((CountModel) data);
    }

    public void bindCount(CountModel model) {
        // The comparison is strict: a count of 6 shows the layout, while 5 or less, including zero
        // or a negative count, hides it.
        if (model.count > 5) {
            moreAndCountLayout.setVisibility(View.VISIBLE);
        } else {
            moreAndCountLayout.setVisibility(View.GONE);
        }
    }
}
