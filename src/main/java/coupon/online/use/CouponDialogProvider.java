/*
 * Dagger factory that, on each get, reads an activity and a ToastHelper from its providers and
 * creates a new CouponKeyinLayout on that activity. It then sets the helper as the layout's
 * message manager and returns the layout.
 */
package coupon.online.use;

import android.app.Activity;

import coupon.keyin.CouponKeyinLayout;
import coupon.repository.ToastHelper;

import app.ui.radio.CoroutineUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponDialogProvider implements Factory {

   public final Provider<Activity> activityProvider;
   public final Provider<ToastHelper> msgManagerProvider;

   public CouponDialogProvider(Provider<Activity> activityProvider,
                               Provider<ToastHelper> msgManagerProvider
   ) {
      this.activityProvider = activityProvider;
      this.msgManagerProvider = msgManagerProvider;
   }

   @Override
   public Object get() {
      Activity activity = activityProvider.get();
      ToastHelper msgManager = msgManagerProvider.get();

      CouponKeyinLayout keyinLayout = new CouponKeyinLayout(activity);
      // The helper is set right after construction, so the layout already has its message manager
      // when the caller receives it.
      keyinLayout.setMsgManager(msgManager);

      CoroutineUtils.checkNotNull(keyinLayout, "Cannot return null from a non-@Nullable @Provides method");
      return keyinLayout;
   }
}
