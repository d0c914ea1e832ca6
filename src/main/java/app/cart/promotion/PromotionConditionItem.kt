/*
 * Promotion list item that CartItemBuilder creates for reach-quantity, total-price, total-quantity
 * and free-gift conditions.
 */
package app.cart.promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionConditionItem(
    promotionList: PromotionList,
    override val promotionTypeDef: PromotionTypeDef
) : PromotionItemBase(promotionList) {
    /**
     * Fixed status code for every condition item.
     */
    override fun getStatus(): Int = 12
}
