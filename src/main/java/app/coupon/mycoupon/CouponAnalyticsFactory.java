/*
 * Dagger factory that, on each get, creates a MyCouponView on the fragment's context and attaches
 * the analytics callback from the second provider.
 */
package app.coupon.mycoupon;

import androidx.fragment.app.Fragment;

import coupon.repository.Callback;
import app.ui.radio.CoroutineUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponAnalyticsFactory implements Factory {

    public final Provider<Fragment> fragmentProvider;
    public final Provider<Callback> analyticsProvider;

    public CouponAnalyticsFactory(Provider<Fragment> fragmentProvider, Provider<Callback> analyticsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        Fragment fragment = fragmentProvider.get();
        Callback analytics = analyticsProvider.get();
        // The fragment must already be attached when this runs, because its context is read here;
        // MyCouponFragment calls this from onCreate, after attachment.
        MyCouponView view = new MyCouponView(fragment.getContext());
        view.setCouponAnalytics(analytics);
        CoroutineUtils.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
