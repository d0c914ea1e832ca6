package app.retailstore.pickuplist

import androidx.lifecycle.ViewModel
import app.livedata.ListLiveData
import app.theme.notifyObserver
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class RetailStorePickupListViewModel : ViewModel() {

    val repo = RetailStorePickupListFetcher()

    /**
     * The event holders are created lazily, on first access to value.
     */
    val pendingEvent = lazy(GoToMapEventLiveDataFactory)

    val emptyStateEvent = lazy(ShowEmptyViewLiveDataFactory)

    val resultEvent = lazy(PickupTitleLiveDataFactory)

    /**
     * The same list instance is mutated, so callers must notify observers after each change.
     */
    val retailStores = ListLiveData(ArrayList<RetailStoreWrapper>())

    /** Shows the stores matching [keyword], or all of them with the description when it is empty. */
    suspend fun searchRetailStoreList(keyword: String) {
        try {
            val stores = if (keyword.isEmpty()) repo.fetchRetailStorePickupList(null, null) else repo.repository.searchPickupList(keyword)
            retailStores.value.run {
                clear()
                addAll(stores)
            }
            retailStores.notifyObserver()
            resultEvent.value.postValue(ShowPickupListTitle(keyword.isEmpty()))
            notifyEmptyState()
        } catch (e: Exception) {
            // The list stays as it was.
        }
    }

    fun notifyEmptyState() {
        emptyStateEvent.value.postValue(
            ShowEmptyView(retailStores.value.isEmpty())
        )
    }
}
