package app.display

import androidx.lifecycle.MutableLiveData

/**
 * App-wide live values that screens hand on to each other.
 */
object CallbackHost {
    /** The number of items in the shopping cart, shown on the bottom navigation's cart badge. */
    @JvmField val liveData = MutableLiveData<Int>()
}
