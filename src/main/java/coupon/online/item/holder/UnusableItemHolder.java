/*
 * Fills an UnusableItemView for an OfflineCouponItem: the price comes from
 * CyteRoUtil.getDiscountLabel, minUsePrice goes into nameText, and a fixed offline-only message
 * comes from string resources. Unlike UsableItemHolder, it stores no coupon or position on the
 * view and never changes nameText visibility.
 */
package coupon.online.item.holder;

import android.view.View;

import app.resources.StringIds;
import coupon.online.item.model.OfflineCouponItem;
import coupon.online.item.view.UnusableItemView;
import cytero.model.CyteRoSummary;
import app.cytero.CyteRoUtil;

@SuppressWarnings("unchecked")
public class UnusableItemHolder extends BaseItemHolder<OfflineCouponItem> {

    public final UnusableItemView view;

    public UnusableItemHolder(View itemView) {
        super(itemView);
        view = (UnusableItemView) itemView;
    }

    @Override
    public void bind(OfflineCouponItem aItem, int position) {
        CyteRoSummary coupon = aItem.coupon;
        view.priceText.setText(CyteRoUtil.getDiscountLabel(view.getContext(), coupon));
        view.nameText.setText(coupon.minUsePrice);
        view.errorText.setText(view.getResources().getString(
                StringIds.coupon_online_use_only_offline2));
    }
}
