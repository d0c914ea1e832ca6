/*
 * An RxJava Consumer of Throwable for error callbacks; accept only reads the message.
 */
package app.salepage.mapper

import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.message
    }
}
