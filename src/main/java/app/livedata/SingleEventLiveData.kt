/*
 * Wraps each observer so it receives a value only while the pending flag raised by setValue is
 * set; whichever observer gets it first clears the flag, so lifecycle re-deliveries and any other
 * observers are skipped until the next setValue.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 只會發送單次事件的 LiveData。
 *
 * 該類別追加一個 pending flag，讓值只會消費一次。
 */
class SingleEventLiveData<T> : MutableLiveData<T> {

    constructor() : super()

    /**
     * A value passed here is not delivered, because pending stays false until setValue runs.
     */
    constructor(value: T) : super(value)

    // Flag for pending events.
    private var pending = false

    /*
     * 監聽器僅註冊在 observe 時
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { t ->
            if (pending) {
                observer.onChanged(t)
                pending = false
            }
        })
    }

    override fun setValue(value: T) {
        // 先將值設定為 pending
        pending = true
        // 再發送真正的事件
        super.setValue(value)
    }
}
