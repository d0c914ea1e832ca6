/*
 * Binds a SelectableCouponItem to a NotUseItemView. It stores the coupon and position on the view,
 * which the view's click listener later reports, and mirrors the item's selected flag on the radio
 * button.
 */
package coupon.online.item.holder;

import android.view.View;

import coupon.online.item.model.SelectableCouponItem;
import coupon.online.item.view.NotUseItemView;
import cytero.model.CyteRoSummary;

public class NotUseItemHolder extends BaseItemHolder<SelectableCouponItem> {

    public final NotUseItemView view;
    public NotUseItemHolder(View itemView) {
        super(itemView);
        view = (NotUseItemView) itemView;
    }

    @Override
    public void bind(SelectableCouponItem item, int position) {

        CyteRoSummary coupon = item.coupon;
        view.coupon = coupon;
        view.position = position;
        view.radioButton.setSelected(item.selected);
    }
}
