package extensions

import app.rx.ErrorLoggingSubscriber

/**
 * A subscriber for a stream whose items are handled upstream: it only logs an error.
 */
fun <T> errorLoggingSubscriber(): ErrorLoggingSubscriber<T> = object : ErrorLoggingSubscriber<T>() {
    override fun onNext(t: T) {
    }
}
