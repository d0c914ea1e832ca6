/*
 * Reads a pending coupon id, stored as a long under Key.PENDING_COUPON_ID, from the app's default
 * SharedPreferences; getPendingCouponId returns -1 when that key holds nothing.
 */
package coupon.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PendingCouponStore {

    public PendingCouponStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final SharedPreferences preferences;

    public long getPendingCouponId() {
        return preferences.getLong(Key.PENDING_COUPON_ID, -1L);
    }

    interface Key {
        String PENDING_COUPON_ID = "com.torlanix.module.coupon.pending_coupon_id";
    }
}
