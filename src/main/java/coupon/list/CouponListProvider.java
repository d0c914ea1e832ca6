/*
 * Dagger factory that builds a coupon list layout on each get call. The activity, toast helper,
 * analytics callback, repository and refresh listener each come from their own provider at that
 * moment, so a scoped or unscoped provider decides whether instances are shared. The layout is
 * created from the activity and then given the other four objects through setters.
 */
package coupon.list;

import android.app.Activity;

import coupon.repository.Callback;
import coupon.repository.CouponRepository;
import coupon.repository.ToastHelper;

import app.ui.radio.CoroutineUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListProvider implements Factory {
    public final Provider<Activity> activity;
    public final Provider<ToastHelper> msgManager;
    public final Provider<Callback> couponAnalytics;
    public final Provider<CouponRepository> couponManager;
    public final Provider<CouponListLayout.OnCouponListRefreshedListener> listener;

    public CouponListProvider(Provider<Activity> activity, Provider<ToastHelper> msgManager, Provider<Callback> couponAnalytics, Provider<CouponRepository> couponManager, Provider<CouponListLayout.OnCouponListRefreshedListener> listener) {
        this.activity = activity;
        this.msgManager = msgManager;
        this.couponAnalytics = couponAnalytics;
        this.couponManager = couponManager;
        this.listener = listener;
    }

    @Override
    public Object get() {
        Activity activity = this.activity.get();
        ToastHelper toastHelper = this.msgManager.get();
        Callback callback = this.couponAnalytics.get();
        CouponRepository couponRepository = this.couponManager.get();
        CouponListLayout.OnCouponListRefreshedListener onCouponListRefreshedListener = this.listener.get();
        CouponListLayout couponListAdapter = new CouponListLayout(activity);
        couponListAdapter.setCouponManager(couponRepository);
        couponListAdapter.setMsgManager(toastHelper);
        couponListAdapter.setCouponAnalytics(callback);
        couponListAdapter.setOnCouponListRefreshedListener(onCouponListRefreshedListener);
        CoroutineUtils.checkNotNull(couponListAdapter, "Cannot return null from a non-@Nullable @Provides method");
        return couponListAdapter;
    }
}
