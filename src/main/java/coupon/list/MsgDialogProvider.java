/*
 * Dagger factory that builds a new coupon key-in layout on each get call, from the current
 * activity. The toast helper from its provider is set on the layout, which is then passed through
 * a non-null check and returned.
 */
package coupon.list;

import android.app.Activity;

import coupon.keyin.CouponKeyinLayout;

import coupon.repository.ToastHelper;

import app.ui.radio.CoroutineUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgDialogProvider implements Factory {
    public final Provider<Activity> activity;
    public final Provider<ToastHelper> msgManager;

    public MsgDialogProvider(Provider<Activity> activity, Provider<ToastHelper> msgManager) {
        this.activity = activity;
        this.msgManager = msgManager;
    }

    @Override
    public Object get() {
        Activity activity = this.activity.get();
        ToastHelper toastHelper = this.msgManager.get();
        CouponKeyinLayout couponKeyinLayout = new CouponKeyinLayout(activity);
        couponKeyinLayout.setMsgManager(toastHelper);
        CoroutineUtils.checkNotNull(couponKeyinLayout, "Cannot return null from a non-@Nullable @Provides method");
        return couponKeyinLayout;
    }
}
