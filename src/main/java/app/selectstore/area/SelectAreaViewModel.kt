/*
 * Holds the shared state for choosing an area and store: one repository, the list LiveData filled
 * by the fetch coroutines, and event LiveData built lazily by the factory objects.
 */
package app.selectstore.area

import androidx.lifecycle.ViewModel
import app.livedata.ListLiveData
import app.livedata.SingleEventLiveData
import app.retailstore.model.RetailStoreRepo
import app.selectstore.tabs.model.CityArea
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class SelectAreaViewModel : ViewModel() {
    val repository: RetailStoreRepo = RetailStoreRepo()

    //livedata
    val showRetailStoreListEvent: Lazy<SingleEventLiveData<ShowRetailStoreList>> = lazy(AreaIdEventFactory)
    val showTitleCityEvent: Lazy<SingleEventLiveData<ShowTitleCity>> = lazy(TitleCityEventFactory)
    val showTitleAreaEvent: Lazy<SingleEventLiveData<ShowTitleArea>> = lazy(TitleAreaEventFactory)

    /**
     * The first read of signal.value builds the LiveData, so the click listener and
     * updateMemberLocation post to the same instance.
     */
    val signal: Lazy<SingleEventLiveData<SignalEvent>> = lazy(SignalEventFactory)
    val areas: ListLiveData<CityArea> = ListLiveData(arrayListOf())
    val retailStores: ListLiveData<RetailStoreWrapper> = ListLiveData(arrayListOf())
}
