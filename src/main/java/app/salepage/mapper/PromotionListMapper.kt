/*
 * Converts a shop-category promotion query result into a list of CategoryPromotion objects, each
 * wrapping one item's promotion fragment. A missing shop category or promotion list gives an empty
 * list rather than null.
 */
package app.salepage.mapper

import app.core.api.model.promotion.CategoryPromotion
import com.torlanix.graphql.api.Android_getShopCategoryPromotionQuery
import io.reactivex.functions.Function

internal object PromotionListMapper : Function<Android_getShopCategoryPromotionQuery.Data, List<CategoryPromotion>> {
    override fun apply(t: Android_getShopCategoryPromotionQuery.Data): List<CategoryPromotion> {
        val list = t.shopCategory()?.promotionList()?.map {
            "bff/queryPromotionByCategoryId: $it"
            CategoryPromotion(it.fragments().promotion())
        }
        return list ?: emptyList<CategoryPromotion>()
    }
}
