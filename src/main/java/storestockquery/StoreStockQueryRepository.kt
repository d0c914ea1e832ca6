package storestockquery

import app.cms.config.AppConfig
import app.torlanix.api.TorlaNixApiClient2
import com.torlanix.data.model.newo2o.CityAreaData
import sku.SkuSelectionData

/** The product whose stock is asked for, and the shop's cities and areas to ask in. */
class StoreStockQueryRepository(val skuSelectionData: SkuSelectionData) {
    suspend fun cityAreas(): List<CityAreaData> =
        TorlaNixApiClient2.cdnService.getCityAreaList(AppConfig.getShopId()).body()?.data.orEmpty()
}
