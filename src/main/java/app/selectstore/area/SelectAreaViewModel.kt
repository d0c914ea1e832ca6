package app.selectstore.area

import androidx.lifecycle.ViewModel
import app.livedata.ListLiveData
import app.livedata.SingleEventLiveData
import app.selectstore.data.CityArea
import app.selectstore.data.RetailStoreRepo
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * Holds the area and store lists plus one-shot events for the select-area screen.
 */
class SelectAreaViewModel : ViewModel() {
    val repository: RetailStoreRepo = RetailStoreRepo()

    //livedata
    val showRetailStoreListEvent: SingleEventLiveData<ShowRetailStoreList> by lazy(AreaIdEventFactory)
    val showTitleCityEvent: SingleEventLiveData<ShowTitleCity> by lazy(TitleCityEventFactory)
    val showTitleAreaEvent: SingleEventLiveData<ShowTitleArea> by lazy(TitleAreaEventFactory)

    /**
     * One-shot signal that the store choice is done, posted from click and member-update paths.
     */
    val signal: SingleEventLiveData<SignalEvent> by lazy(SignalEventFactory)
    /**
     * Lists are changed in place, so callers must call notifyObserver after editing them.
     */
    val areas: ListLiveData<CityArea> = ListLiveData(arrayListOf())
    val retailStores: ListLiveData<RetailStoreWrapper> = ListLiveData(arrayListOf())
}
