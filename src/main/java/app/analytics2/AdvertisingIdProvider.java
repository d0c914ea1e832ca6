/*
 * Holds the advertising id for analytics. getInstance lazily builds one shared provider, whose
 * no-argument constructor starts a background fetch that writes into the shared PrefsState.
 * getAdvertisingId prefers the id saved in preferences over the in-memory one, so callers get the
 * initial empty value until a fetch has stored an id.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.ShopApp;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AdvertisingIdProvider {

    /**
     * Holds the context, the preferences and the cached advertising id.
     */
    public static class PrefsState {
        public Context context;
        public String adId = "";
        public SharedPreferences prefs;

        public String prefsName = "com.torlanix.analytics.advertisingIdProvider";
        public String prefsKey = prefsName + ".adid";

        public PrefsState(Context ctx) {
            this.context = ctx;
            this.prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

    }

    /**
     * volatile plus the second null check inside the lock keep two threads from each building a
     * provider and starting two fetches.
     */
    public static volatile AdvertisingIdProvider instance = null;

    public static AdvertisingIdProvider getInstance() {
        if (instance == null) {
            synchronized (AdvertisingIdProvider.class) {
                if (instance == null) {
                    instance = new AdvertisingIdProvider();
                }
            }
        }
        return instance;
    }

    public PrefsState state;

    /**
     * Preferences are read on every call; a non-empty saved id replaces the cached adId, otherwise
     * the cached value is returned unchanged.
     */
    public String getAdvertisingId() {
        String savedId = this.state.prefs.getString(this.state.prefsKey, "");
        if (!savedId.isEmpty()) {
            this.state.adId = savedId;
        }
        return this.state.adId;
    }

    public AdvertisingIdProvider(PrefsState state) {
        this.state = state;
    }

    /**
     * Reads and keeps the id in the application's preferences, and starts an asynchronous fetch.
     */
    public AdvertisingIdProvider(){
        // The state must be assigned before the fetch is subscribed, because AdIdFetcher reads
        // provider.state when it runs on the io scheduler.
        this.state = new PrefsState(ShopApp.application);
        Observable<String> fid = Observable.create(new AdIdFetcher(this));
        fid
            .toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new AdIdSubscriber(this));
    }

}
