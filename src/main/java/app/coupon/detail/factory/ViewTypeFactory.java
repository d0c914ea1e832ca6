/*
 * Creates a CouponProductAdapter from a source string and a view-type string, reading both
 * providers on each get() call, so every call yields a new adapter.
 */
package app.coupon.detail.factory;

import app.coupon.product.CouponProductAdapter;
import app.ui.radio.CoroutineUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTypeFactory implements
    Factory {

  public final Provider<String> fromProvider;
  public final Provider<String> viewTypeProvider;

  public ViewTypeFactory(Provider<String> fromProvider, Provider<String> viewTypeProvider) {
    this.fromProvider = fromProvider;
    this.viewTypeProvider = viewTypeProvider;
  }

  @Override
  public Object get() {
    String from = this.fromProvider.get();
    String viewType = this.viewTypeProvider.get();
    // Both strings must be non-null; a null fails here, labelled from or viewTypeForFA, rather
    // than inside the adapter constructor.
    Intrinsics.checkNotNullParameter(from, "from");
    Intrinsics.checkNotNullParameter(viewType, "viewTypeForFA");
    CouponProductAdapter adapter = new CouponProductAdapter(from, viewType);
    CoroutineUtils.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
    return adapter;
  }
}
