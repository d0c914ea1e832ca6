/*
 * Promotion list item for entries flagged isPromotionEngine, which CartItemBuilder adds before any
 * condition check.
 */
package app.cart.promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionEngineItem(promotionList: PromotionList) : PromotionItemBase(promotionList) {
    override val promotionTypeDef = PromotionTypeDef.PromotionEngine

    override fun getStatus(): Int = 21
}
