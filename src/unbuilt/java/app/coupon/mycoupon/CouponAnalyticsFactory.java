package app.coupon.mycoupon;

import androidx.fragment.app.Fragment;

import coupon.repository.Callback;
import app.ui.radio.CoroutineUtils;

import t0.a.b;

import x0.a.a;

/**
 * Makes the MyCouponView from the fragment's context and gives it the analytics callback.
 */
public final class CouponAnalyticsFactory implements b {

    public final a<Fragment> fragmentProvider;
    public final a<Callback> analyticsProvider;

    public CouponAnalyticsFactory(a<Fragment> fragmentProvider, a<Callback> analyticsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        Fragment fragment = fragmentProvider.get();
        Callback analytics = analyticsProvider.get();
        MyCouponView view = new MyCouponView(fragment.getContext());
        view.setCouponAnalytics(analytics);
        CoroutineUtils.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
