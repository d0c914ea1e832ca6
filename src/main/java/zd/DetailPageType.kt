package zd

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

/** The info page a promotion engine promotion gets: reward points have their own, the rest a discount page. */
enum class DetailPageType {
    Discount,
    RewardPoint,
    Unknown;

    companion object {
        @JvmStatic
        fun from(promotionEngineType: String?): DetailPageType = when (PromotionEngineTypeEnum.from(promotionEngineType)) {
            null -> Unknown
            PromotionEngineTypeEnum.RewardReachPriceWithPoint, PromotionEngineTypeEnum.RewardReachPriceWithRatePoint -> RewardPoint
            else -> Discount
        }
    }
}
