package app.coupon.detail.ui;

import android.content.Context;

import androidx.annotation.Nullable;

import com.torlanix.data.model.php.PhpCouponItem;

/**
 * What the shop coupon detail screen asks of its presenter: load the coupon, take it, share it.
 */
public interface CouponDetailPresenter {

    void loadCouponDetail();

    void takeCoupon(PhpCouponItem item);

    void triggerShare(Context context, String description, String link, int couponId);

    long getCouponId();

    boolean isLoggedIn();

    String formatDate(String dateString);

    @Nullable
    PhpCouponItem getCurrentItem();

    /** Whether a take asked for before login is still to be done once the detail loads. */
    void setPendingTakeCheck(boolean pending);

    boolean isPendingTakeCheck();

    void clear();
}
