/*
 * Dagger factory that, on each get, takes an activity and a Callback from its two providers. It
 * builds a new CouponOnlineUseLayout on that activity, stores the Callback in it through
 * setCouponAnalytics and returns the layout, so the layout has the Callback before anything
 * receives it.
 */
package coupon.online.use;

import android.app.Activity;

import coupon.repository.Callback;

import app.ui.radio.CoroutineUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponAnalyticsProvider implements Factory {

   public final Provider<Activity> activityProvider;
   public final Provider<Callback> analyticsProvider;

   public CouponAnalyticsProvider(Provider<Activity> activityProvider,
                                 Provider<Callback> analyticsProvider
   ) {
      this.activityProvider = activityProvider;
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public Object get() {
     Activity activity = activityProvider.get();
      Callback analytics = analyticsProvider.get();

      CouponOnlineUseLayout layout = new CouponOnlineUseLayout(activity);
      layout.setCouponAnalytics(analytics);

      CoroutineUtils.checkNotNull(layout, "Cannot return null from a non-@Nullable @Provides method");
      return layout;
   }
}
