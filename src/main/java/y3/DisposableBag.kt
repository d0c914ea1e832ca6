package y3

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds an owner's subscriptions so they can be cleared or disposed of together.
 */
class DisposableBag {

    val compositeDisposable = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = compositeDisposable.add(disposable)

    fun remove(disposable: Disposable): Boolean = compositeDisposable.remove(disposable)

    /**
     * Disposes of the subscriptions held so far; the bag takes new ones afterwards.
     */
    fun clear() = compositeDisposable.clear()

    /**
     * Like clear: a screen that stops and starts again keeps adding to the same bag.
     */
    fun dispose() = compositeDisposable.clear()
}
