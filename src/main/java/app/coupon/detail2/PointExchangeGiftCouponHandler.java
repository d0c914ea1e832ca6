package app.coupon.detail2;

import android.view.View;

/**
 * Used for gift coupons opened from the point exchange list: the gift card on top, the gift's rows,
 * then the button that exchanges points for it.
 */
public class PointExchangeGiftCouponHandler implements ViewClickCallback {
    public CouponDetailView detailView;

    public PointExchangeGiftCouponHandler(CouponDetailView couponDetailView) {
        this.detailView = couponDetailView;
    }

    @Override
    public void handle(View loadingView) {
        detailView.addGiftCouponView(detailView.getGiftCouponViewForPointExchange());
        detailView.showBranchStore(true);
        detailView.showGiftFeatures(true);
        detailView.showExchangePoints();
        detailView.showExchangeTime();
        detailView.showUsePeriod();
        detailView.showUsablePlace(true);
        detailView.showBranchStore();
        detailView.showName();
        detailView.showDescription();
        detailView.showGiftNotice();
        detailView.showUseRuleHtml();
        PointExchangeHandler.bindExchangeButton(detailView);
        detailView.showChildView(loadingView);
    }
}
