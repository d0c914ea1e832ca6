package pi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.display.LocationData
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.data.model.newo2o.LocationListDataList
import kotlinx.coroutines.launch

/**
 * The store list's stores: all of the shop's stores (nearest first once a location is known),
 * or an area's stores a page at a time. Each state carries the whole list loaded so far.
 */
class O2OLocationViewModel : ViewModel() {

    class ListState(
        val isRefreshing: Boolean,
        val dataList: List<LocationListDataList>?,
        val isLocationBased: Boolean,
        val isLastPage: Boolean,
        val locationType: LocationType,
    )

    var shopId = 0
    /** 0 before a list by location is loaded, 1 an area's stores, 2 the stores by distance. */
    var locationType = 0
    /** The last page loaded since the last reset, 0 the first (a fix re-sorts the list only there). */
    var pageNumber = 0
    private var areaId = 0
    private var totalCount = 0
    private val items = ArrayList<LocationListDataList>()

    val listState = MutableLiveData<ListState>()
    val currentLocation = MutableLiveData<LocationData?>()

    /** Starts the list over; the next request fills it from its first page. */
    fun loadLocations(isRefresh: Boolean) {
        if (isRefresh) {
            pageNumber = 0
            locationType = 0
        }
    }

    /** All of the shop's stores, nearest first when [location] is known. */
    fun requestLocationData(isRefresh: Boolean, location: LocationData?) {
        currentLocation.value = location
        if (location != null) {
            locationType = 2
        }
        loadMoreByDistance(0, isRefresh)
    }

    fun loadMoreByDistance(offset: Int, isRefresh: Boolean) {
        if (offset > 0 && offset >= totalCount) {
            return
        }
        val location = currentLocation.value
        viewModelScope.launch {
            val data = runCatching {
                TorlaNixApiClientKt.cdnService.getLocationList(
                    shopId, location?.latitude?.toDouble(), location?.longitude?.toDouble(), null
                ).body()?.data
            }.getOrNull()
            show(data?.list, data?.totalCount, offset, isRefresh, location != null, LocationType.AllLocation)
        }
    }

    /** The first page of an area's stores. */
    fun loadByArea(areaId: Int) {
        this.areaId = areaId
        locationType = 1
        pageNumber = 0
        loadMoreByArea(0, isRefresh = true)
    }

    fun loadMoreByArea(offset: Int, isRefresh: Boolean) {
        if (offset > 0 && offset >= totalCount) {
            return
        }
        viewModelScope.launch {
            val data = runCatching {
                TorlaNixApiClientKt.cdnService.getLocationListByArea(shopId, areaId, offset, PAGE_SIZE).body()?.data
            }.getOrNull()
            show(data?.list, data?.totalCount, offset, isRefresh, false, LocationType.Area)
        }
    }

    private fun show(page: List<LocationListDataList>?, total: Int?, offset: Int, isRefresh: Boolean, isLocationBased: Boolean, type: LocationType) {
        if (offset == 0) {
            items.clear()
        }
        if (page != null) {
            items.addAll(page)
            totalCount = total ?: items.size
            if (offset > 0) {
                pageNumber++
            }
        }
        listState.value = ListState(isRefresh, ArrayList(items), isLocationBased, items.size >= totalCount, type)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
