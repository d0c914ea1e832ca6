/*
 * Fetches the device advertising id through Google Play services when subscribed, stores it in the
 * provider's shared state and in its preferences, then emits it once and completes. Any failure is
 * sent to onError instead.
 */
package app.analytics2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class AdIdFetcher implements ObservableOnSubscribe<String> {

    public final AdvertisingIdProvider provider;

    public AdIdFetcher(AdvertisingIdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        try {
            provider.state.adId = AdvertisingIdClient.getAdvertisingIdInfo(provider.state.context).getId();
            // commit() writes synchronously, so the id is already persisted before it is emitted.
            provider.state.prefs.edit().putString(provider.state.prefsKey, provider.state.adId).commit();
            final String fid = provider.state.adId;
            if (!emitter.isDisposed()) {
                emitter.onNext(fid);
                emitter.onComplete();
            }
        } catch (Exception exc) {
            if (!emitter.isDisposed()) {
                emitter.onError(exc);
            }
        }

    }


}
