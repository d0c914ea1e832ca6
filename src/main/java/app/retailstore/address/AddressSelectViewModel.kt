/*
 * Holds the address screen's location rows and store list as single-event LiveData. Each is
 * written through its mutable field and read through its LiveData view. Creating the model also
 * sets up the Places SDK. Places.isInitialized guards the setup so it runs once per process, using
 * the application's base context and the map API key string.
 */
package app.retailstore.address

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.core.StringResources
import app.livedata.SingleEventLiveData
import app.retailstore.model.RetailStoreRepo
import com.google.android.libraries.places.api.Places
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class AddressSelectViewModel(
    application: Application,
    val repo: RetailStoreRepo = RetailStoreRepo()
) : AndroidViewModel(application) {

    val locationItems = SingleEventLiveData<List<ListItem<*>>>()

    val locationItemsLiveData: LiveData<List<ListItem<*>>> = locationItems

    val storeItems = SingleEventLiveData<List<RetailStoreWrapper>>()

    val storeItemsLiveData: LiveData<List<RetailStoreWrapper>> = storeItems

    init {
        // Initialize the SDK
        if (!Places.isInitialized()) {
            Places.initialize(
                getApplication<Application>().baseContext,
                getApplication<Application>().getString(StringResources.map_api_key)
            )
        }
        lazy(PlacesClientProvider(application))
        lazy(SessionTokenProvider)
    }
}
