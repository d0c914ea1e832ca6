/*
 * Holds the store stock query page's state as Compose state: the loaded cities, the chosen city
 * and its areas, the chosen area, and a one-shot event. The SKU choice lives in the repository's
 * SkuSelectionData. onQueryClicked opens the result page only once a city and a SKU are chosen.
 */
package storestockquery

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.R
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.data.model.newo2o.AreaData
import com.torlanix.data.model.newo2o.CityAreaData
import com.torlanix.nineyirouter.RouteMeta
import a4.RouteComposer
import kotlinx.coroutines.launch

/**
 * The store stock query: a city (and optionally one of its areas) and a SKU of the product;
 * the query opens the stock of that SKU in the stores there.
 */
class StoreStockQueryViewModel(val repository: StoreStockQueryRepository) : ViewModel() {

    val cityList = mutableStateOf<List<CityAreaData>>(emptyList())
    val areaList = mutableStateOf<List<AreaData>>(emptyList())
    val selectedCity = mutableStateOf<CityAreaData?>(null)
    val selectedArea = mutableStateOf<AreaData?>(null)
    private val _event = mutableStateOf<StoreStockQueryEvent>(StoreStockQueryEvent.None)
    val event: State<StoreStockQueryEvent> = _event

    /** The route the last query opened. */
    var lastRoute: RouteMeta? = null
        private set

    fun fetchData() {
        viewModelScope.launch {
            // Any exception from the call becomes a ShowError event with the system-busy text, and
            // cityList keeps its old value.
            runCatching { repository.cityAreas() }
                .onSuccess { cityList.value = it }
                .onFailure { _event.value = StoreStockQueryEvent.ShowError(repository.skuSelectionData.context.getString(R.string.alert_system_busy)) }
        }
    }

    fun onCitySelected(city: CityAreaData) {
        selectedCity.value = city
        areaList.value = city.areaList.orEmpty()
        // Areas of the previous city do not belong to the new one, so the area resets to null,
        // which means all areas.
        selectedArea.value = null
    }

    fun onAreaSelected(area: AreaData?) {
        selectedArea.value = area
    }

    fun onQueryClicked() {
        val context = repository.skuSelectionData.context
        val city = selectedCity.value
        val sku = repository.skuSelectionData.selectedSku.value
        when {
            city == null -> _event.value = StoreStockQueryEvent.ShowError(context.getString(R.string.store_stock_query_choose_city))
            sku == null -> _event.value = StoreStockQueryEvent.ShowSkuSelection()
            else -> {
                // The pending event is cleared first, so the page does not act again on an earlier
                // error or sheet.
                _event.value = StoreStockQueryEvent.None
                // For example, SKU 1234 in city 2 with no area chosen opens the result page with
                // (1234, 2, null).
                lastRoute = RouteComposer.compose(
                    "com.torlanix.base.router.args.StoreStockQueryResultFragment",
                    StoreStockQueryResultFragmentArg(sku.SaleProductSKUId.toLong(), city.cityId, selectedArea.value?.areaId).toBundle(),
                ).also { it.navigate(context) }
            }
        }
    }
}
