/*
 * Adapts a PromotionList into a cart list item: every wrapper property is a getter that reads the
 * wrapped list on each access, so nothing is copied or cached. Subclasses supply the promotion
 * type and a fixed status code, while getType stays 0 for all.
 */
package app.cart.promotion

import app.bridge.theme.CartItemSource
import com.torlanix.data.model.shoppingcart.v4.IPromotionListWrapper
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

abstract class PromotionItemBase(
    @JvmField val promotionList: PromotionList,
) : CartItemSource, IPromotionListWrapper {

    /**
     * Nullable here, though each subclass shown sets a non-null value.
     */
    abstract val promotionTypeDef: PromotionTypeDef?

    override fun getType(): Int = 0

    override val calculateTypeDef: String?
        get() = promotionList.calculateTypeDef

    override val canUseCyteRo: Boolean?
        get() = promotionList.canUseCyteRo

    override val payShippingTargetTypeDef: String?
        get() = promotionList.payShippingTargetTypeDef

    override val promotionConditionTitle: String?
        get() = promotionList.promotionConditionTitle

    override val promotionDiscountTitle: String?
        get() = promotionList.promotionDiscountTitle

    override val promotionId: Int?
        get() = promotionList.promotionId

    override val promotionTypeTitle: String?
        get() = promotionList.promotionTypeTitle

    override val title: String?
        get() = promotionList.title

    override val isPromotionMatchCondition: Boolean?
        get() = promotionList.isPromotionMatchCondition
}
