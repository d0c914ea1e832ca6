package manager

import api.PromotionApi
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import o2.ShopConfig
import pagetype.PageType

/** The promotion service of the shop backend, which the list screens load their pages from. */
class PromotionService

/** Loads the shop's promotions for the list screens, for the session [referrer]. */
class PromotionManager(val referrer: String?, val config: ShopConfig, val service: PromotionService) {

    suspend fun getPromotionDiscountList(
        memberCardId: Int?,
        pageType: PageType,
        promotionType: String,
        orderType: String,
        offset: Int,
        maxCount: Int,
    ): PromotionDiscount = PromotionApi.getPromotionDiscountList(
        referrer, config, orderType, offset, maxCount, promotionType, "AndroidApp", memberCardId, pageType
    )
}
