/*
 * Binds a UsableCouponItem to a UsableItemView. It stores the coupon and position on the view for
 * its click listeners to report, mirrors the selected flag on the radio button, and sets the
 * discount label.
 */
package coupon.online.item.holder;

import android.view.View;

import coupon.online.item.model.UsableCouponItem;
import coupon.online.item.view.UsableItemView;
import cytero.model.CyteRoSummary;
import app.cytero.CyteRoUtil;

@SuppressWarnings("unchecked")
public class UsableItemHolder extends BaseItemHolder<UsableCouponItem> {

    public final UsableItemView view;

    public UsableItemHolder(View itemView) {
        super(itemView);
        view = (UsableItemView) itemView;
    }

    @Override
    public void bind(UsableCouponItem aItem, int position) {
        CyteRoSummary coupon = aItem.coupon;

        view.coupon = coupon;
        view.position = position;
        view.radioButton.setSelected(aItem.selected);
        view.priceText.setText(CyteRoUtil.getDiscountLabel(view.getContext(), coupon));
        // A null or empty minUsePrice hides the name row. Views are reused, so the else branch
        // must make it visible again.
        if (coupon.minUsePrice == null || coupon.minUsePrice.isEmpty()) {
            view.nameText.setVisibility(View.GONE);
        } else {
            view.nameText.setVisibility(View.VISIBLE);
            view.nameText.setText(coupon.minUsePrice);
        }
    }
}
