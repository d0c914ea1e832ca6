package com.torlanix.data.model.shoppingcart.v4

/**
 * What a cart row tells of the promotion it stands for.
 */
interface IPromotionListWrapper {
    val calculateTypeDef: String?
    val canUseCyteRo: Boolean?
    val payShippingTargetTypeDef: String?
    val promotionConditionTitle: String?
    val promotionDiscountTitle: String?
    val promotionId: Int?
    val promotionTypeTitle: String?
    val title: String?
    val isPromotionMatchCondition: Boolean?
}
