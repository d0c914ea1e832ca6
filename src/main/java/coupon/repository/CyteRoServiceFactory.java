/*
 * Dagger factory that builds a new CouponRepository on every get(), pulling one value from each of
 * the six providers. The providers are read only inside get(), not at construction, so each call
 * sees what they return at that moment, and any sharing between repositories depends on how those
 * providers are scoped.
 */
package coupon.repository;

import android.content.Context;

import app.core.AppMigrationPrefs;
import app.core.MemberPreferences;
import app.cytero.CyteRoPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CyteRoServiceFactory
        implements Factory<CouponRepository> {


    public CyteRoServiceFactory(Provider<Context> contextProvider,
                                        Provider<Integer> intProvider,
                                        Provider<CyteRoApi> apiProvider,
                                        Provider<MemberPreferences> shopProvider,
                                        Provider<AppMigrationPrefs> settingsProvider,
                                        Provider<CyteRoPrefs> configProvider) {

        this.contextProvider = contextProvider;
        this.intProvider = intProvider;
        this.apiProvider = apiProvider;
        this.shopProvider = shopProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    public final Provider<Context> contextProvider;
    public final Provider<Integer> intProvider;
    public final Provider<CyteRoApi> apiProvider;
    public final Provider<MemberPreferences> shopProvider;
    public final Provider<AppMigrationPrefs> settingsProvider;
    public final Provider<CyteRoPrefs> configProvider;

    @Override
    public CouponRepository get() {
        // Argument order must match the CouponRepository constructor: Context, Integer, CyteRoApi,
        // MemberPreferences, AppMigrationPrefs, CyteRoPrefs.
        return new CouponRepository(contextProvider.get(), intProvider.get(), apiProvider.get(), shopProvider.get(), settingsProvider.get(), configProvider.get() );
    }
}
