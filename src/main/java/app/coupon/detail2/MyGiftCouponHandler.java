/*
 * Builds the same gift-coupon rows in the same order as the chooser handler, and also calls
 * bindButtonState. That call shows the gift button bar and sets its buttons from the coupon's
 * start time and channels before showChildView reveals the given view.
 */
package app.coupon.detail2;

import android.view.View;

public class MyGiftCouponHandler implements ViewClickCallback {
    public CouponDetailView detailView;

    public MyGiftCouponHandler(CouponDetailView couponDetailView) {
        this.detailView = couponDetailView;
    }

    @Override
    public void handle(View loadingView) {
        // Gift coupon
        View view = detailView.getMyGiftCouponView();
        detailView.addGiftCouponView(view);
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
        // Runs after every row is added. It only changes the button bar and the point wording, so
        // its place in the sequence does not affect the row order.
        detailView.bindButtonState();
        detailView.showChildView(loadingView);
    }
}
