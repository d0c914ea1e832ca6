/*
 * Builds the CyteRoDetailPresenter for the detail screen from a view, a repository, two ids and a
 * source string. Each presenter gets its own new DisposableHolder. Every get() call creates a new
 * presenter, and the fragment wraps this factory in DoubleCheck so that it runs once per screen.
 */
package app.coupon.detail2;

import app.rx.DisposableHolder;
import app.ui.radio.CoroutineUtils;
import coupon.repository.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory {

  public final DetailModule module;

  public final Provider<CouponDetailView> viewProvider;

  public final Provider<CouponRepository> repositoryProvider;

  public final Provider<Long> couponIdProvider;

  public final Provider<Long> slaveIdProvider;

  public final Provider<String> fromProvider;

  public DetailPresenterFactory(DetailModule module,
      Provider<CouponDetailView> viewProvider,
      Provider<CouponRepository> repositoryProvider,
      Provider<Long> couponIdProvider,
      Provider<Long> slaveIdProvider,
      Provider<String> fromProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.couponIdProvider = couponIdProvider;
    this.slaveIdProvider = slaveIdProvider;
    this.fromProvider = fromProvider;
  }

  @Override
  public Object get() {
    DetailModule module = this.module;
    CouponDetailView view = viewProvider.get();
    CouponRepository repository = repositoryProvider.get();
    // All providers are resolved before the module check, and unboxing a null Long here throws
    // NullPointerException.
    long couponId = this.couponIdProvider.get().longValue();
    long slaveId = this.slaveIdProvider.get().longValue();
    String from = this.fromProvider.get();
    // throw null raises a NullPointerException when no module was supplied.
    if (module == null) {
      throw null;
    } else {
      CyteRoDetailPresenter presenter = new CyteRoDetailPresenter(view, new DisposableHolder(),
          repository, couponId, slaveId, from);
      CoroutineUtils.checkNotNull(
          presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
    }
  }
}
