package app.rx;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Subscriber for a stream whose work is done in its own operators: items, errors and completion
 * are all left to the stream.
 */
public class EmptySubscriber<T> extends DisposableSubscriber<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
