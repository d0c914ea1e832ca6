/*
 * Fills a CouponDetailView for the default entry point, which setFrom picks for unmatched or null
 * values. One handle call appends rows for exchange time, use period, limitation, usable place,
 * use range, name, description, an optional notice and the use rule, in that order. It then hides
 * the gift button bar and shows only the given view.
 */
package app.coupon.detail2;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import app.resources.StringIds;

public class DefaultDetailHandler implements ViewClickCallback {
    public CouponDetailView detailView;

    public DefaultDetailHandler(CouponDetailView couponDetailView) {
        this.detailView = couponDetailView;
    }

    @Override
    public void handle(View loadingView) {
        detailView.showExchangeTime();
        detailView.showUsePeriod();
        detailView.showLimitation();
        detailView.showUsablePlace(false);
        detailView.showUseRange();
        detailView.showName();
        detailView.showDescription();

        // showUsablePlace(false) above wrote hasNormalCoupon. While that flag is false, a notice
        // row is added, using the first-download text for ticket coupons.
        if (!detailView.coupon.hasNormalCoupon) {
            Spanned html = detailView.coupon.isTicketCoupon()
                    ? Html.fromHtml(detailView.getContext().getString(StringIds.detail_notice_firstdownload))
                    : Html.fromHtml(detailView.getContext().getString(StringIds.detail_notice));
            detailView.addRow(
                    detailView.getContext().getString(StringIds.detail_item_title_notice),
                    html);
        }

        detailView.showUseRule();
        detailView.giftButtonLayout.setVisibility(View.GONE);
        detailView.showChildView(loadingView);
    }
}
