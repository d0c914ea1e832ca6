package app.lib.rx.util;

import app.ui.radio.SchedulerTransformer;

import io.reactivex.Flowable;

/**
 * Puts a call's work on the io scheduler and its answers on the main thread.
 */
public final class RxHelper {

    private RxHelper() {
    }

    public static <T> Flowable<T> prepare(Flowable<T> flowable) {
        return flowable.compose(new SchedulerTransformer<T>());
    }
}
