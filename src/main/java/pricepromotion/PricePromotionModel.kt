package pricepromotion

import java.math.BigDecimal

/**
 * A price promotion as a product list item carries it; any field may be missing.
 */
data class PricePromotionModel(
    val promotionEngineId: Long? = null,
    val label: String? = null,
    val price: BigDecimal? = null,
    val memberCollectionId: String? = null,
    val startDateTime: Long? = null,
    val endDateTime: Long? = null,
)
