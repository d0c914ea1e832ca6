package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Live data over one list that is changed in place; the list is never null, and observers hear of
 * a change through notifyObserver.
 */
class ListLiveData<T>(list: MutableList<T>) : MutableLiveData<MutableList<T>>(list) {
    override fun getValue(): MutableList<T> = super.getValue()!!
}
