/*
 * Turns the backend's store answers into the app's models. Each list call sends the shop id from
 * AppConfig and maps every entry of the answer to a RetailStoreWrapper through toWrapper.
 * fetchDeliveryState turns the arrangement answer into a DeliveryState. A missing body, data or
 * list gives an empty result rather than an error, but an exception thrown by a call is not caught
 * here and reaches the caller. The class keeps no state, so its calls can be made in any order.
 */
package app.retailstore.model

import app.cms.config.AppConfig
import app.selectstore.tabs.model.AreaItem
import app.selectstore.tabs.model.CityArea
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * The shop's retail stores from the backend: the pickup list, the stores by city area, and the
 * store that serves the member's address or choice.
 */
class RetailStoreRepo {

    suspend fun fetchPickupList(latitude: Double?, longitude: Double?): List<RetailStoreWrapper> {
        val body = TorlaNixApiClientKt.cdnService.getLocationList(AppConfig.getShopId(), latitude, longitude, true).body()
        // orEmpty turns a missing body, data or list into no stores.
        return body?.data?.list.orEmpty().map { it.toWrapper() }
    }

    suspend fun searchRetailStores(keyword: String): List<RetailStoreWrapper> {
        // Sends 0 and MAX_COUNT (100) as given, and makes no further request here.
        val body = TorlaNixApiClientKt.cdnService.getLocationListBySearch(AppConfig.getShopId(), keyword, 0, MAX_COUNT, true).body()
        return body?.data?.list.orEmpty().map { it.toWrapper() }
    }

    suspend fun getCityAreaList(): List<CityArea> {
        val body = TorlaNixApiClientKt.cdnService.getCityAreaList(AppConfig.getShopId()).body()
        // A null city or area name becomes an empty string and a null area list becomes no areas,
        // so CityArea and AreaItem get non-null text.
        return body?.data.orEmpty().map { city ->
            CityArea(city.cityId, city.cityName.orEmpty(), city.areaList.orEmpty().map { AreaItem(it.areaId, it.areaName.orEmpty()) })
        }
    }

    suspend fun getRetailStoreList(areaId: Int): List<RetailStoreWrapper> {
        val body = TorlaNixApiClientKt.cdnService.getLocationListByArea(AppConfig.getShopId(), areaId, 0, MAX_COUNT).body()
        return body?.data?.list.orEmpty().map { it.toWrapper() }
    }

    /** The stores the member picked before. */
    suspend fun fetchMemberLocations(): List<RetailStoreWrapper> {
        // Unlike the lists above, this one comes from webApiService.
        val body = TorlaNixApiClientKt.webApiService.getMemberLocationList(AppConfig.getShopId(), true).body()
        return body?.data?.list.orEmpty().map { it.toWrapper() }
    }

    /** Asks the backend for the store that serves [address], or keeps [currentLocation]. */
    suspend fun fetchDeliveryState(address: String?, currentLocation: Int?, isCheckDistance: Boolean): DeliveryState {
        // A null address is sent as an empty string, while currentLocation is passed on as is,
        // null included.
        val body = TorlaNixApiClientKt.webApiService
            .arrangeAvailableLocation(address.orEmpty(), AppConfig.getShopId(), currentLocation, isCheckDistance).body()
        // Without data, location is null and the state gets a null id and name and locationEnabled
        // false. For example, a body with returnCode "API0003" and no data gives
        // DeliveryState(API0003, null, null, false), and an unknown code gives a null returnCode.
        val location = body?.data?.location
        return DeliveryState(
            DeliveryReturnCode.from(body?.returnCode),
            location?.locationId,
            location?.name,
            location?.isRetailStore ?: false
        )
    }

    /** Keeps the chosen store as the member's store. */
    suspend fun updateLocation(address: String?, storeId: Int, isCheckDistance: Boolean): DeliveryState =
        fetchDeliveryState(address, storeId, isCheckDistance)

    /**
     * Null texts become empty strings, and the two false flags and isRetailStore go to
     * RetailStoreWrapper by position.
     */
    private fun LocationListDataList.toWrapper() = RetailStoreWrapper(
        locationId, latitude, longitude, name.orEmpty(), cityName.orEmpty(), address.orEmpty(),
        operationTime.orEmpty(), normalTime.orEmpty(), weekendTime.orEmpty(), false, isRetailStore, false
    )

    companion object {
        // The count value sent with the search and area calls.
        const val MAX_COUNT = 100
    }
}
