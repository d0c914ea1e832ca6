/*
 * Confirms a chosen delivery address with the repository and saves the result to RetailStorePrefs.
 * confirmAddress runs in viewModelScope and fetches the DeliveryState. When the location id is
 * usable it stores the address, id, store name and flags, then emits the state once through
 * addressStateLiveData. The addresses list backs addressesMutable, which the adapters observe.
 */
package app.retailstore.address

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.core.ShopApp
import app.livedata.SingleEventLiveData
import app.prefs.store.RetailStorePrefs
import app.livedata.ListLiveData
import app.retailstore.model.DeliveryState
import app.retailstore.model.RetailStoreRepo
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class DeliveryRepoViewModel(
    application: Application,
    val repo: RetailStoreRepo = RetailStoreRepo()
) : AndroidViewModel(application) {

    private val tag = DeliveryRepoViewModel::class.java.simpleName

    val addresses = ArrayList<ListItem<*>>()

    private val addressState = SingleEventLiveData(DeliveryState())
    val addressStateLiveData: LiveData<DeliveryState> = addressState

    val addressesMutable = ListLiveData<ListItem<*>>(addresses)
    val addressesLiveData: LiveData<MutableList<ListItem<*>>> = addressesMutable

    fun confirmAddress(address: String) {
        viewModelScope.launch {
            try {
                val deliveryState = repo.fetchDeliveryState(address, null, true)
                // Preferences change only for a non-null, non-zero id. For example, a state with
                // locationId 0 leaves them untouched but is still emitted below.
                if (deliveryState.locationId != null) {
                    if (deliveryState.locationId != 0) {
                        val prefs = RetailStorePrefs.getInstance(ShopApp.context)
                        prefs.deliveryAddress = address
                        prefs.setLocationId(deliveryState.locationId)
                        // A missing store name is saved as an empty string.
                        prefs.locationStoreName = deliveryState.locationName ?: ""
                        prefs.shouldShowCustomPageRetailStoreBubbleHint = true
                        prefs.isLocationStoreEnable = deliveryState.locationEnabled
                    }
                }
                addressState.setValue(deliveryState)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures leave the current state unchanged
                Log.e(tag, "Failed to fetch delivery state", e)
            }
        }

    }
}
