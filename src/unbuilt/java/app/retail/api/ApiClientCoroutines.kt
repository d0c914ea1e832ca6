/*
 * Wraps an Apollo client and two service holders in suspend calls for location lists, city areas
 * and sale page data. All three holders are public vars assigned from outside. Every method
 * forwards its arguments by name to one holder and returns null while that holder is null, so
 * calls made before setup do not fail; they just yield no data. Only queryCdn moves its work onto
 * Dispatchers.IO, and the other methods add no dispatcher switch of their own. Responses come back
 * unchanged, so callers check success and body themselves.
 */
package app.retail.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.coroutines.toDeferred
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListBySearch
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.px.AvailableRetailStoreLocation
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.apollographql.apollo.api.Response as ApolloResponse

object ApiClientCoroutines {

    /**
     * Read only by queryCdn; while it is null, queryCdn resolves to null instead of querying.
     */
    var client: ApolloClient? = null

    suspend fun <D : Operation.Data, T, V : Operation.Variables> queryCdn(
        query: Query<D, T, V>
    ): ApolloResponse<T>? = withContext(Dispatchers.IO) {
        // toDeferred turns the Apollo call into a Deferred, and await suspends until its response
        // arrives.
        client?.let { it.query(query).toDeferred().await() }
    }

    /**
     * Backs the location, city area and sale page info calls; while it is null, each of them
     * returns null.
     */
    var cdnService: CdnServiceKt? = null

    suspend fun getLocationList(
        sellerId: Int,
        latitude: Double?,
        longitude: Double?,
        isAvailableStore: Boolean?
    ): Response<LocationListRoot>? {
        return cdnService?.getLocationList(
            sellerId = sellerId,
            latitude = latitude,
            longitude = longitude,
            isAvailableStore = isAvailableStore
        )
    }

    suspend fun getLocationListByArea(
        sellerId: Int,
        cityId: Int,
        areaId: Int,
        type: Int
    ) : Response<LocationListByCityRoot>? {
        return cdnService?.getLocationListByArea(
            sellerId = sellerId,
            cityId = cityId,
            areaId = areaId,
            type = type
        )
    }

    suspend fun getLocationListBySearch(
        sellerId: Int,
        searchFilter: String,
        startingIndex: Int,
        pageNumber: Int,
        isAvailableStore: Boolean?
    ): Response<LocationListBySearch>? {
        return cdnService?.getLocationListBySearch(
            sellerId = sellerId,
            searchFilter = searchFilter,
            startingIndex = startingIndex,
            pageNumber = pageNumber,
            isAvailableStore = isAvailableStore
        )
    }

    suspend fun getCityAreaList(
        parentId: Int
    ) : Response<CityAreaListRoot>? {
        return cdnService?.getCityAreaList(parentId = parentId)
    }

    /**
     * Backs the real-time data and location-arranging calls; while it is null, both return null.
     */
    var webApiService: WebApiServiceKt? = null

    suspend fun getSalePageRealTimeData(
        salePageId: Int
    ): Response<SalePageRealTimeData>? {
        return webApiService?.getSalePageRealTimeData(
            salePageId = salePageId,
        )
    }

    suspend fun getSalePageV2Info(
        salePageId: Int,
        shopId: String,
        storeId: Int,
        lang: String,
    ): Response<SalePageV2Info>? {
        // Sale page info goes through the CDN holder with minimal always true, so callers cannot
        // ask for the non-minimal form.
        return cdnService?.getSalePageV2Info(
            salePageId = salePageId,
            shopId = shopId,
            storeId = storeId,
            lang = lang,
            minimal = true
        )
    }

    suspend fun postArrangeAvailableLocation(
        cartId: String?,
        storeId: Int?,
        orderTypeId: Int,
        isDelivery: Boolean
    ): Response<AvailableRetailStoreLocation>? {
        // A null cartId is sent as an empty string, storeId is passed on even when null, and
        // orderTypeId is sent as cartType.
        return webApiService?.arrangeAvailableLocation(
            cartId = cartId.orEmpty(),
            cartType = orderTypeId,
            storeId = storeId,
            isDelivery = isDelivery
        )
    }
}
