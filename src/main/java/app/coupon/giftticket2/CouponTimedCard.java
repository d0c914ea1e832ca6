/*
 * A card for a coupon that cannot be taken yet. It shows the before-time text and, once bound with
 * a countdown manager, listens for ticks. At the first tick at or after the coupon's start time it
 * stops listening and switches the line to the collect text.
 */
package app.coupon.giftticket2;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.resources.StringIds;
import app.util.countdown.CountdownListener;
import app.util.countdown.CountdownManager;
import cytero.model.CyteRoItem;

/**
 * A coupon that can be taken from a start time on; the state line counts down to it.
 */
public class CouponTimedCard extends CouponStatusCard implements CountdownListener {

    public CountdownManager countdownManager;
    /**
     * Held in a field so that register and unregister receive the same reference object.
     */
    public final WeakReference<CountdownListener> countdownTickRef = new WeakReference<>(this);

    public CouponTimedCard(Context context) {
        super(context);
    }

    /**
     * Has to be called before bindCoupon; without a manager, binding registers nothing and the
     * line never changes.
     */
    public void setCountdownManager(CountdownManager manager) {
        countdownManager = manager;
    }

    @Override
    public void bindCoupon(CyteRoItem coupon) {
        super.bindCoupon(coupon);
        if (countdownManager != null) {
            countdownManager.register(countdownTickRef);
        }
    }

    @Override
    protected String statusText(CyteRoItem coupon) {
        return getContext().getString(StringIds.coupon_detail_no_action_reason_before_time);
    }

    @Override
    public void onCountdownTick(long currentTime) {
        // With start 1000, a tick at 999 changes nothing; a tick at 1000 unregisters and shows
        // collect. Coupons without a start time never switch.
        if (coupon != null && coupon.startDateTime != null && coupon.startDateTime.getTimeLong() <= currentTime) {
            countdownManager.unregister(countdownTickRef);
            statusView.setText(getContext().getString(StringIds.detail_action_collect));
        }
    }
}
