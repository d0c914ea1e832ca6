/*
 * Tab host base that shows the promotion count in a text view and leaves the toolbar elevation
 * unchanged.
 */
package promotion.discount.list;

import android.widget.TextView;

import app.theme.Elevation;
import app.resource.PromotionStrings;

public class PromotionCountFragment extends PromotionTabFragment {

    public TextView countView;

    @Override
    public Elevation getToolbarElevation() {
        return Elevation.DontChange;
    }

    public void setCountText(int promotionCount) {
        // countView is bound only in PromotionTabFragment.onCreateView, so calls before that do
        // nothing.
        if (this.countView != null) {
            this.countView.setText(this.countView.getContext().getString(PromotionStrings.discount_item, String.valueOf(promotionCount)));
        }
    }
}
