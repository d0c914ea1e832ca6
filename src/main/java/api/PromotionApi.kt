package api

import app.cms.config.AppConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.promotion.PromotionTabData
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o2.ShopConfig
import pagetype.PageType
import java.math.BigDecimal

/** The shop's promotion list, one page at a time. */
object PromotionApi {

    /**
     * The promotions of [type] ("All", "region", a tab type) in [orderBy] order ("Newest",
     * "ComingToEnd"), [count] of them from [skip]; [memberCardId] limits them to a member tier.
     */
    suspend fun getPromotionDiscountList(
        referrer: String?,
        config: ShopConfig,
        orderBy: String,
        skip: Int,
        count: Int,
        type: String,
        source: String,
        memberCardId: Int?,
        pageType: PageType,
    ): PromotionDiscount = withContext(Dispatchers.IO) {
        TorlaNixApiClient.instance.cdnService.getShopPromotionDiscountList(
            config.shopId, AppConfig.promotionListType, orderBy, skip, count, type, source, memberCardId
        ).blockingFirst()
    }
}

/** The answer of the promotion tab settings call. */
class PromotionTabResponse(@SerializedName("Data") val data: PromotionTabData?)

/** The extra tabs (member tier, region) that the shop's promotion list shows. */
object PromotionTabApi {

    suspend fun getPromotionTab(shopId: Int): PromotionTabResponse = withContext(Dispatchers.IO) {
        TorlaNixApiClient.instance.cdnService.getPromotionTab(shopId).blockingFirst()
    }
}

/** The answer of the promotion engine detail call. */
class PromotionEngineDetailResponse(@SerializedName("Data") val data: PromotionEngineDetailData?)

/** The answer of the promotion engine's basket calculation. */
class PromotionEngineCalculateResponse(@SerializedName("Data") val data: PromotionEngineCalculateData?)

/**
 * How far a basket is from a promotion's threshold: whether it is reached, the basket's quantity
 * and total, the discount it earns and the server's message about it.
 */
class PromotionEngineCalculateData(
    @SerializedName("IsReached") val isReached: Boolean,
    @SerializedName("TotalQty") val totalQty: Int,
    @SerializedName("TotalPrice") val totalPrice: BigDecimal,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal,
    @SerializedName("Message") val message: String?,
)

/** A promotion engine promotion: its detail, its sale pages and its basket. */
object PromotionEngineApi {

    suspend fun getPromotionEngineDetail(shopId: Int, promotionId: Int): PromotionEngineDetailResponse = withContext(Dispatchers.IO) {
        TorlaNixApiClient.instance.cdnService.getPromotionEngineDetail(shopId, promotionId).blockingFirst()
    }

    /** The sale pages of the group [tagId] ("" for all), of [categoryId] (0 for all), a page at a time. */
    suspend fun getSalePageList(shopId: Int, promotionId: Int, tagId: String, categoryId: Int, startIndex: Int, maxCount: Int): PromotionEngineSalePageList =
        withContext(Dispatchers.IO) {
            TorlaNixApiClient.instance.cdnService.getPromotionEngineSalePageList(shopId, promotionId, tagId, categoryId, startIndex, maxCount).blockingFirst()
        }

    suspend fun getSalePage(shopId: Int, salePageId: Int): SalePageV2Info = withContext(Dispatchers.IO) {
        TorlaNixApiClient.instance.cdnService.getSalePageV2Info(shopId, salePageId.toString(), 1, "", true).blockingFirst()
    }

    /** Works out [lines] against the promotion's threshold. */
    suspend fun calculate(shopId: Int, promotionId: Int, lines: List<PromotionEngineCalculateSalePage>): PromotionEngineCalculateData? =
        withContext(Dispatchers.IO) {
            val list = JsonArray()
            for (line in lines) {
                list.add(JsonObject().apply {
                    addProperty("SalePageId", line.salePageId)
                    addProperty("SaleProductSKUId", line.saleProductSKUId)
                    addProperty("Qty", line.qty)
                })
            }
            val body = JsonObject().apply {
                addProperty("PromotionId", promotionId)
                add("SalePageList", list)
            }
            TorlaNixApiClient.instance.webApiService.calculatePromotionEngine(shopId, body.toString()).blockingFirst().data
        }
}
