/*
 * Promotion list item that CartItemBuilder creates for total-price discounts, with the type passed
 * in.
 */
package app.cart.promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionDiscountItem(
    promotionList: PromotionList,
    override val promotionTypeDef: PromotionTypeDef
) : PromotionItemBase(promotionList) {
    /**
     * Fixed status code for every discount item.
     */
    override fun getStatus(): Int = 14
}
