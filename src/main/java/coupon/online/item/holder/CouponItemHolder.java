/*
 * Holder whose item view must be a CouponUseInfoView, since the constructor casts it. bind hands
 * the item's coupon to showCoupon.
 */
package coupon.online.item.holder;

import android.view.View;

import coupon.online.item.model.OnlineCouponItem;
import coupon.online.item.view.CouponUseInfoView;

@SuppressWarnings("unchecked")
public class CouponItemHolder extends BaseItemHolder<OnlineCouponItem> {

    public CouponUseInfoView view;

    public CouponItemHolder(View itemView) {
        super(itemView);
        view = (CouponUseInfoView) itemView;
    }

    @Override
    public void bind(OnlineCouponItem item, int position) {
        view.showCoupon(item.coupon);
    }
}
