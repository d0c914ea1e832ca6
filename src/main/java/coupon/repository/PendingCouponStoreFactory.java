/*
 * Dagger factory whose get() builds a new PendingCouponStore from the provided Context on each
 * call; every such store reads the same default SharedPreferences.
 */
package coupon.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingCouponStoreFactory
        implements Factory<PendingCouponStore> {

    public final Provider<Context> contextProviderStore;

    public PendingCouponStoreFactory(Provider<Context> contextProviderStore) {

        this.contextProviderStore = contextProviderStore;
    }

    @Override
    public PendingCouponStore get() {
        return new PendingCouponStore(contextProviderStore.get());
    }
}
