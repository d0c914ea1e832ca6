/*
 * Builds a CouponProductPresenter on demand from five providers: a coupon repository, a disposable
 * holder, a source string, and shop and coupon ids. The constructor only stores the providers, and
 * nothing is resolved until get() runs. Each get() call resolves every provider again and returns
 * a new presenter, so any caching must come from whoever wraps this factory.
 */
package app.coupon.detail.factory;

import app.coupon.product.CouponProductPresenter;
import app.rx.DisposableHolder;
import app.ui.radio.CoroutineUtils;
import coupon.repository.CouponRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SessionFactory implements
    Factory {

  public final Provider<CouponRepository> repositoryProvider;

  public final Provider<DisposableHolder> disposableHolderProvider;

  public final Provider<String> fromProvider;

  public final Provider<Long> shopIdProvider;

  public final Provider<Long> couponIdProvider;

  public SessionFactory(Provider<CouponRepository> repositoryProvider,
      Provider<DisposableHolder> disposableHolderProvider, Provider<String> fromProvider,
      Provider<Long> shopIdProvider, Provider<Long> couponIdProvider) {
    this.repositoryProvider = repositoryProvider;
    this.disposableHolderProvider = disposableHolderProvider;
    this.fromProvider = fromProvider;
    this.shopIdProvider = shopIdProvider;
    this.couponIdProvider = couponIdProvider;
  }

  @Override
  public Object get() {
    CouponRepository repository = this.repositoryProvider.get();
    DisposableHolder disposableHolder = this.disposableHolderProvider.get();
    String from = this.fromProvider.get();
    // Unboxing the Long from the provider throws NullPointerException if the provider yields null,
    // before any of the explicit null checks below run.
    long shopId = this.shopIdProvider.get().longValue();
    long couponId = this.couponIdProvider.get().longValue();
    // The labels passed here are the names reported in the exception when an argument is null;
    // they differ from the local names, so search for these strings when tracing a failure.
    Intrinsics.checkNotNullParameter(repository, "manager");
    Intrinsics.checkNotNullParameter(disposableHolder, "compositeDisposableHelper");
    Intrinsics.checkNotNullParameter(from, "from");
    CouponProductPresenter presenter = new CouponProductPresenter(repository,
        disposableHolder, from, shopId, couponId);
    CoroutineUtils.checkNotNull(
        presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
