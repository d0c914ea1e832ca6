package core

import app.ui.radio.SchedulerTransformer
import io.reactivex.Flowable

/** Runs a web API call off the main thread and hands its answer over on it. */
object ApiCallHelper {
    @JvmStatic
    fun <T> wrap(call: Flowable<T>): Flowable<T> = call.compose(SchedulerTransformer())
}
