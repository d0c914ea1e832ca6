/*
 * Builds the gift-coupon detail: the coupon card is inserted at the top, then the store card,
 * features, points, exchange time, use period, usable place, branch, name, description, notice and
 * HTML rule rows follow in call order. Unlike MyGiftCouponHandler, it does not call
 * bindButtonState before showing the given view.
 */
package app.coupon.detail2;

import android.view.View;

// 結帳頁點選兌換或領取優惠卷來顯示詳情
public class GiftCouponChooserHandler implements ViewClickCallback {
    public CouponDetailView detailView;

    public GiftCouponChooserHandler(CouponDetailView couponDetailView) {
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
        detailView.showChildView(loadingView);
    }
}
