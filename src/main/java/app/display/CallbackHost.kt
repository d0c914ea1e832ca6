package app.display

import androidx.lifecycle.MutableLiveData

/**
 * App-wide live values that screens hand on to each other.
 */
object CallbackHost {
    /** The number of items in the shopping cart, shown on the bottom navigation's cart badge. */
    @JvmField val liveData = MutableLiveData<Int>()

    @JvmField val instance = this

    /** The cart count again, under the name logging out empties it by (MemberSession.reset). */
    @JvmField val vipMemberCount = liveData

    @JvmField val host = this

    /** The main screen's retail-store bubble hint, while one is shown. */
    var callback: app.core.ActionCallback? = null

    /** What runs when a request handed to the host has succeeded. */
    interface SuccessCallback {
        fun onSuccess()
    }

    /** A screen has come back to the front; runs the callback waiting for that, if any. */
    fun notifyResumed(callback: SuccessCallback?) {
        callback?.onSuccess()
    }

    /** Runs the callback of a request that has succeeded. */
    fun register(callback: SuccessCallback) {
        callback.onSuccess()
    }
}
