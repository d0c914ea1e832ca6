/*
 * Subscriber handed to the advertising-id fetch; its constructor ignores the provider and every
 * callback has an empty body.
 */
package app.analytics2;

import io.reactivex.subscribers.DisposableSubscriber;

public class AdIdSubscriber extends DisposableSubscriber<String> {

    public AdIdSubscriber(AdvertisingIdProvider provider) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(String s) {

    }
}
