/*
 * Base RxJava subscriber that sends errors to StringUtils.logError and does nothing on completion.
 * Subclasses supply onNext.
 */
package app.rx;

import io.reactivex.subscribers.DisposableSubscriber;

import util.StringUtils;

public abstract class ErrorLoggingSubscriber<T> extends DisposableSubscriber<T> {
    @Override
    public void onError(Throwable t) {
        StringUtils.logError(t);
    }

    @Override
    public void onComplete() {

    }
}
