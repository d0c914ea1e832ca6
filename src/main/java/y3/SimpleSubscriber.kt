package y3

import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber that takes each answer in [onNext]; errors are logged unless overridden, completion does nothing. */
abstract class SimpleSubscriber<T> : DisposableSubscriber<T>() {

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}
