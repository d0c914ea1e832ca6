/*
 * Stores the loaded shop coupons on the shared dialog helper and marks them loaded. It then reruns
 * the dialog choice, which waits until CyteRo details are ready too.
 */
package app.cytero;

import app.rx.ErrorLoggingSubscriber;
import app.graphql.coupon.CouponItem;

import java.util.List;

public class CyteRoShopObserver extends ErrorLoggingSubscriber<List<CouponItem>> {
    public final CyteRoDialogHelper ref;

    public CyteRoShopObserver(CyteRoDialogHelper ref) {
        this.ref = ref;
    }

    @Override
    public void onNext(List<CouponItem> shopCoupons) {
        ref.shopCoupons = shopCoupons;
        ref.couponLoaded = true;
        CyteRoDialogHelper.showNextDialog(ref);
    }
}
