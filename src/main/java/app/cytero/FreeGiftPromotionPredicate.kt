/*
 * Tests whether a promotion's discount type is FreeGift, so it can be used to filter Promotion
 * lists.
 */
package app.cytero

import app.promotion.model.DiscountType
import com.torlanix.data.model.salepagev2info.Promotion

object FreeGiftPromotionPredicate : (Promotion) -> Boolean {
    override fun invoke(promotion: Promotion): Boolean {
        return promotion.discountTypeDef == DiscountType.FreeGift
    }
}
