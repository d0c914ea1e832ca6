/*
 * Holds the pickup store list in a ListLiveData and three event LiveData objects, each created
 * lazily on first access by its factory; searchRetailStoreList fills the list and notifyEmptyState
 * reports whether it is empty.
 */
package app.retailstore.pickuplist

import androidx.lifecycle.ViewModel
import app.livedata.ListLiveData
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class RetailStorePickupListViewModel : ViewModel() {

    val repo = RetailStorePickupListFetcher()

    val pendingEvent = lazy(GoToMapEventLiveDataFactory)

    val emptyStateEvent = lazy(ShowEmptyViewLiveDataFactory)

    val resultEvent = lazy(PickupTitleLiveDataFactory)

    val retailStores = ListLiveData(ArrayList<RetailStoreWrapper>())

    fun notifyEmptyState() {
        emptyStateEvent.value.postValue(
            ShowEmptyView(retailStores.value.isEmpty())
        )
    }
}
