package com.torlanix.data.model.shoppingcart.v4

/**
 * What a cart row shows of a promotion: its id, titles, type and calculate type, what it applies
 * to, whether the cart meets its condition and whether e-coupons can be used with it.
 */
interface IPromotionListWrapper {
    val promotionId: Int?
    val title: String?
    val promotionTypeTitle: String?
    val promotionConditionTitle: String?
    val promotionDiscountTitle: String?
    val calculateTypeDef: String?
    val payShippingTargetTypeDef: String?
    val isPromotionMatchCondition: Boolean?
    val canUseCyteRo: Boolean?
}
