/*
 * Factory that builds a new ExchangeEntryLayout for the activity from its provider on each get;
 * the fragment wraps it in DoubleCheck, so the screen gets one shared layout.
 */
package coupon.list;

import android.app.Activity;

import app.ui.radio.CoroutineUtils;
import coupon.exchange.entry.ExchangeEntryLayout;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CouponListFactory implements Factory {
  public final Provider<Activity> activityProvider;

  public CouponListFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    Activity activity = activityProvider.get();
    ExchangeEntryLayout layout = new ExchangeEntryLayout(activity);
    CoroutineUtils.checkNotNull(layout, "Cannot return null from a non-@Nullable @Provides method");
    return layout;
  }
}
