package coupon.list;

import android.app.Activity;

import coupon.repository.Callback;
import coupon.repository.CouponRepository;
import coupon.repository.ToastHelper;

import app.ui.radio.CoroutineUtils;

import t0.a.b;

import x0.a.a;

/**
 * Builds a new CouponListAdapter on every get(), wiring in the repository, toast helper, callback
 * and refresh listener taken from the five providers.
 */
public final class CouponListProvider implements b {
    public final a<Activity> activity;
    public final a<ToastHelper> msgManager;
    public final a<Callback> couponAnalytics;
    public final a<CouponRepository> couponManager;
    public final a<CouponListAdapter.OnCouponListRefreshedListener> listener;

    public CouponListProvider(a<Activity> activity, a<ToastHelper> msgManager, a<Callback> couponAnalytics, a<CouponRepository> couponManager, a<CouponListAdapter.OnCouponListRefreshedListener> listener) {
        this.activity = activity;
        this.msgManager = msgManager;
        this.couponAnalytics = couponAnalytics;
        this.couponManager = couponManager;
        this.listener = listener;
    }

    @Override
    public Object get() {
        // All five dependencies are fetched before the adapter exists, so a failing provider never
        // leaves a half-wired adapter behind.
        Activity activity = this.activity.get();
        ToastHelper toastHelper = this.msgManager.get();
        Callback callback = this.couponAnalytics.get();
        CouponRepository couponRepository = this.couponManager.get();
        CouponListAdapter.OnCouponListRefreshedListener onCouponListRefreshedListener = this.listener.get();
        CouponListAdapter couponListAdapter = new CouponListAdapter(activity);
        couponListAdapter.setCouponManager(couponRepository);
        couponListAdapter.setMsgManager(toastHelper);
        couponListAdapter.setCouponAnalytics(callback);
        couponListAdapter.setOnCouponListRefreshedListener(onCouponListRefreshedListener);
        // The adapter was just constructed, so this cannot fail; it only enforces the non-null
        // provider contract.
        CoroutineUtils.checkNotNull(couponListAdapter, "Cannot return null from a non-@Nullable @Provides method");
        return couponListAdapter;
    }
}
