package app.coupon.mycoupon;

import androidx.fragment.app.Fragment;

import coupon.repository.ToastHelper;
import coupon.keyin.CouponKeyinLayout;
import app.ui.radio.CoroutineUtils;

import t0.a.b;

import x0.a.a;

/**
 * Makes the key-in layout from the fragment's context and gives it the toast helper.
 */
public final class CouponListViewFactory implements b {

    public final a<Fragment> fragmentProvider;
    public final a<ToastHelper> analyticsProvider;

    public CouponListViewFactory(a<Fragment> fragmentProvider, a<ToastHelper> analyticsProvider) {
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
