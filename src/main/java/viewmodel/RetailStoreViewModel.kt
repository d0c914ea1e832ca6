/*
 * Loads a city's stores and saves the chosen one, reporting through LiveData the screen observes:
 * loading, list, empty, error and close. loadStores remembers the matched city's id, which
 * selectStore saves with the store, so a choice made before a load finishes keeps a null or
 * earlier city.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.retailstore.model.RetailStoreRepo
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import config.ServiceConfigProvider
import kotlinx.coroutines.launch

/**
 * The stores of the delivery address's city (the city kept for it, else the one the address names),
 * and the choice of one of them as the store that delivers there.
 */
class RetailStoreViewModel(
    application: Application,
    private val serviceConfigProvider: ServiceConfigProvider,
    val repo: RetailStoreRepo = RetailStoreRepo()
) : AndroidViewModel(application) {
    val showLoading = MutableLiveData<Boolean>()
    val showStoreList = MutableLiveData<List<RetailStoreWrapper>>()
    val showEmpty = MutableLiveData<Boolean>()
    val showError = MutableLiveData<Boolean>()
    val showClose = MutableLiveData<Boolean>()
    private var cityId: Int? = null

    fun loadStores(address: String, deliveryCityId: Int?) {
        viewModelScope.launch {
            showLoading.value = true
            try {
                val cities = repo.getCityAreaList()
                // An exact id match wins; else the first non-empty city name found inside the
                // address text.
                val city = cities.firstOrNull { it.cityId == deliveryCityId }
                    ?: cities.firstOrNull { it.cityName.isNotEmpty() && address.contains(it.cityName) }
                cityId = city?.cityId
                // One request per area, in order; any failure jumps to the catch, so no partial
                // list is shown.
                val stores = city?.areas.orEmpty().flatMap { repo.getRetailStoreList(it.areaId) }
                showStoreList.value = stores
                showEmpty.value = stores.isEmpty()
            } catch (e: Exception) {
                showError.value = true
            }
            // Reached after success and after a caught failure alike, so loading ends either way.
            showLoading.value = false
        }
    }

    fun selectStore(address: String, storeId: Int) {
        viewModelScope.launch {
            try {
                val state = repo.updateLocation(address, storeId, false)
                // A missing or zero location id counts as failure, and nothing is kept.
                if (state.locationId == null || state.locationId == 0) {
                    showError.value = true
                    return@launch
                }
                serviceConfigProvider.keepDeliveryStore(address, state, cityId)
                showClose.value = true
            } catch (e: Exception) {
                showError.value = true
            }
        }
    }
}
