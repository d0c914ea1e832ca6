package app.retailstore.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleEventLiveData
import app.retailstore.model.RetailStoreRepo
import com.google.android.gms.maps.model.Marker
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * The stores on the pickup map, their markers and the one selected; [lazyStoreState] tells the
 * screen that the chosen store is kept.
 */
class RetailStoreViewModel : ViewModel() {

    val repo = RetailStoreRepo()

    val storeList = MutableLiveData<MutableList<RetailStoreWrapper>>(mutableListOf())

    val markers = MutableLiveData<MutableList<Marker>>(mutableListOf())

    val selectedStore = MutableLiveData<RetailStoreWrapper>()

    val lazyStoreState = SingleEventLiveData<Unit>()

    fun findSelectedStore(): RetailStoreWrapper? = storeList.value!!.firstOrNull { it.isSelected }

    fun notifySelectedStore() {
        selectedStore.value = findSelectedStore()
    }

    /** Selects the store with [storeId], or none for null. */
    fun selectStore(storeId: Int?) {
        storeList.value!!.forEach { it.isSelected = it.storeId == storeId }
        notifySelectedStore()
    }

    fun notifyObservers() {
        lazyStoreState.postValue(Unit)
    }
}
