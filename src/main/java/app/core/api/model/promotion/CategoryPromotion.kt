package app.core.api.model.promotion

import com.torlanix.graphql.api.fragment.Promotion
import java.util.Date

/**
 * A promotion running on a category, as the promote banner of the category list shows it.
 */
class CategoryPromotion(promotion: Promotion) {
    @JvmField val promotionId: Int = promotion.id ?: 0
    @JvmField val promotionType: String? = promotion.promotionConditionType
    @JvmField val promotionRule: String? = promotion.promotionConditionDiscountType
    @JvmField val labels: List<String> = promotion.rules?.filterNotNull() ?: emptyList()
    @JvmField val startDate: Date = Date(promotion.startTime?.toEpochMillis() ?: 0L)
    @JvmField val endDate: Date = Date(promotion.endTime?.toEpochMillis() ?: 0L)
}
