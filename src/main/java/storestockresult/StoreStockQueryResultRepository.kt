package storestockresult

import app.cms.config.AppConfig
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.data.model.storestock.StoreStockData

/** A SKU's stock in the shop's stores of a city, or of one of its areas. */
class StoreStockQueryResultRepository {
    suspend fun fetch(skuId: Long, cityId: Int, areaId: Int?): StoreStockData? =
        TorlaNixApiClientKt.webApiService.getStoreStockList(AppConfig.getShopId(), skuId, cityId, areaId).body()?.data
}
