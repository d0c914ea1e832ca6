package app.coupon.detail2;

import android.view.View;

import app.resources.StringIds;
import app.theme.ThemeColorManager;

/**
 * Used for coupons opened from the point exchange list: the coupon's rows, then one button that
 * exchanges the member's points for it.
 */
public class PointExchangeHandler implements ViewClickCallback {
    public CouponDetailView detailView;

    public PointExchangeHandler(CouponDetailView couponDetailView) {
        this.detailView = couponDetailView;
    }

    @Override
    public void handle(View loadingView) {
        detailView.showExchangePoints();
        detailView.showExchangeTime();
        detailView.showUsePeriod();
        detailView.showLimitation();
        detailView.showUsablePlace(false);
        detailView.showName();
        detailView.showDescription();
        detailView.showUseRule();
        bindExchangeButton(detailView);
        detailView.showChildView(loadingView);
    }

    /** Shows the single exchange button, priced in points, which asks before exchanging. */
    public static void bindExchangeButton(CouponDetailView detailView) {
        detailView.giftButtonLayout.setVisibility(View.VISIBLE);
        detailView.leftButton.setVisibility(View.GONE);
        ThemeColorManager.getInstance().applyPrimaryButton(detailView.rightButton);
        detailView.rightButton.setText(detailView.getContext().getString(
                StringIds.coupon_point_exchange_list_point_exchange,
                String.valueOf((int) detailView.coupon.exchangePointCost)));
        detailView.rightButton.setOnClickListener(detailView::onActionButtonClick);
    }
}
