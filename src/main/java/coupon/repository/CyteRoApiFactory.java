package coupon.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new CyteRoApi from the provided member id.
 */
public final class CyteRoApiFactory implements Factory<CyteRoApi> {

    public CyteRoApiFactory( Provider<String> stringProvider ) {
        this.stringProvider = stringProvider;
    }

    public final Provider<String> stringProvider;

    @Override
    public CyteRoApi get() {
        return new CyteRoApi( stringProvider.get() );
    }
}
