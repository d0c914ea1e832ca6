package api

import app.cms.config.AppConfig
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.promotion.PromotionTabData
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.retrofit.TorlaNixApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o2.ShopConfig
import pagetype.PageType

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

/** A promotion engine promotion, for its info page. */
object PromotionEngineApi {

    suspend fun getPromotionEngineDetail(shopId: Int, promotionId: Int): PromotionEngineDetailResponse = withContext(Dispatchers.IO) {
        TorlaNixApiClient.instance.cdnService.getPromotionEngineDetail(shopId, promotionId).blockingFirst()
    }
}
