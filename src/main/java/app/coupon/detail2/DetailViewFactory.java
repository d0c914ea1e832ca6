/*
 * Creates the CouponDetailView for the detail screen from the host activity, an analytics callback
 * and the source string. Each get() call builds a new view, so the fragment caches the result with
 * DoubleCheck to share one instance with the presenter.
 */
package app.coupon.detail2;

import android.app.Activity;

import app.ui.radio.CoroutineUtils;
import coupon.repository.Callback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailViewFactory implements Factory {

  public final DetailModule module;

  public final Provider<Activity> activityProvider;

  public final Provider<Callback> callbackProvider;

  public final Provider<String> fromProvider;

  public DetailViewFactory(DetailModule module, Provider<Activity> activityProvider,
      Provider<Callback> callbackProvider, Provider<String> fromProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.callbackProvider = callbackProvider;
    this.fromProvider = fromProvider;
  }

  @Override
  public Object get() {
    DetailModule module = this.module;
    Activity activity = activityProvider.get();
    Callback callback = this.callbackProvider.get();
    String from = this.fromProvider.get();
    if (module == null) {
      throw null;
    } else {
      // Analytics and source are set right after construction, so they are not yet available
      // inside the view's constructor.
      CouponDetailView view = new CouponDetailView(activity);
      view.setCouponAnalytics(callback);
      view.setFrom(from);
      CoroutineUtils.checkNotNull(
          view, "Cannot return null from a non-@Nullable @Provides method");
      return view;
    }
  }
}
