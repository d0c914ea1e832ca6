/*
 * Keeps the store-selection state for a map screen. Each store wrapper carries an isSelected flag,
 * and selectedStore mirrors whichever store is flagged. selectStore rewrites the flags and then
 * pushes the match into selectedStore. notifyObservers re-posts the current value of the lazily
 * created state holder.
 */
package app.retailstore.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.ListLiveData
import app.retailstore.model.RetailStoreRepo
import com.google.android.gms.maps.model.Marker
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class StoreSelectViewModel : ViewModel() {
    val repo = RetailStoreRepo()
    val lazyStoreState = lazy(EventLiveDataFactory)
    val storeList = ListLiveData<RetailStoreWrapper>(ArrayList())
    var selectedStore = MutableLiveData<RetailStoreWrapper?>(null)

    val markers = ListLiveData<Marker>(ArrayList())

    /**
     * Returns the first flagged store, or null when the list is empty or no store is flagged.
     */
    fun findSelectedStore(): RetailStoreWrapper? {
        var result: RetailStoreWrapper? = null
        for (storeWrapper in storeList.value) {
            if (storeWrapper.isSelected) {
                result = storeWrapper
                break
            }
        }
        return result
    }

    fun notifyObservers() {
        lazyStoreState.value.run {
            if (hasObservers()) {
                postValue(value)
            }
        }
    }

    fun notifySelectedStore() {
        findSelectedStore()?.run {
            selectedStore.value = this
            selectedStore.run {
                if (hasObservers()) {
                    postValue(value)
                }
            }
        }
    }

    /**
     * A null id, or an id that matches no store, clears every flag. In that case
     * notifySelectedStore finds nothing, so selectedStore keeps its previous value.
     */
    fun selectStore(id: Int?) {
        storeList.value.forEach {
            it.isSelected = id?.let { storeId -> storeId == it.storeId } ?: false
        }
        notifySelectedStore()
    }
}
