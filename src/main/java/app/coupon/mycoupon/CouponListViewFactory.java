/*
 * Dagger factory that, on each get, creates a CouponKeyinLayout on the fragment's context and
 * hands it the ToastHelper from the second provider. MyCouponFragment wraps this factory in
 * DoubleCheck, so the layout the fragment shows is the same instance its key-in presenter
 * receives.
 */
package app.coupon.mycoupon;

import androidx.fragment.app.Fragment;

import coupon.repository.ToastHelper;
import coupon.keyin.CouponKeyinLayout;
import app.ui.radio.CoroutineUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListViewFactory implements Factory {

    public final Provider<Fragment> fragmentProvider;
    public final Provider<ToastHelper> analyticsProvider;

    public CouponListViewFactory(Provider<Fragment> fragmentProvider, Provider<ToastHelper> analyticsProvider) {
        this.fragmentProvider = fragmentProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        Fragment fragment = fragmentProvider.get();
        ToastHelper toastHelper = analyticsProvider.get();
        CouponKeyinLayout layout = new CouponKeyinLayout(fragment.getContext());
        layout.setMsgManager(toastHelper);
        CoroutineUtils.checkNotNull(layout, "Cannot return null from a non-@Nullable @Provides method");
        return layout;
    }
}
