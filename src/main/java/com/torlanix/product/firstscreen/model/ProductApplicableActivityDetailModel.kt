package com.torlanix.product.firstscreen.model

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.salepagev2info.Promotion

/**
 * One activity that applies to the product of a product page, a promotion or an e-coupon, with
 * the tag text that labels it.
 */
class ProductApplicableActivityDetailModel private constructor(
    @JvmField val type: ActivityType,
    @JvmField val id: Long,
    @JvmField val title: String?,
    @JvmField val tagText: String?,
    /** An engine promotion, whose row opens the engine page. */
    @JvmField val isGift: Boolean = false,
) {
    enum class ActivityType { Promotion, Gift, CyteRo }

    /** A gift row's picture and the count of the gift left (0: sold out); the sale page's gifts give neither. */
    @JvmField var giftImageUrl: String? = null
    @JvmField var giftStockQty: Int = -1

    constructor(promotion: Promotion, tagText: String?) :
        this(ActivityType.Promotion, promotion.id, promotion.title, tagText, promotion.isPromotionEngine)

    constructor(cyteRo: CyteRoDetail, tagText: String?) :
        this(ActivityType.CyteRo, cyteRo.Id, cyteRo.Name, tagText)

    constructor(gift: com.torlanix.data.model.salepage.SalePageGift) :
        this(ActivityType.Gift, gift.Id, gift.Title, null)
}
