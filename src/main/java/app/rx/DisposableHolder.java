/*
 * Owns one CompositeDisposable that RxJava subscriptions can be added to.
 */
package app.rx;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableHolder {
    public CompositeDisposable disposables = new CompositeDisposable();
}
