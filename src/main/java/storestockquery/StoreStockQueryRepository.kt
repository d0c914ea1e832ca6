package storestockquery

import app.cms.config.AppConfig
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.data.model.newo2o.CityAreaData
import sku.SkuSelectionData

/** The product whose stock is asked for, and the shop's cities and areas to ask in. */
class StoreStockQueryRepository(val skuSelectionData: SkuSelectionData) {
    suspend fun cityAreas(): List<CityAreaData> =
        TorlaNixApiClientKt.cdnService.getCityAreaList(AppConfig.getShopId()).body()?.data.orEmpty()
}
