/*
 * Tags each fetched sale-page list with the tag id of the group it was requested for, so zipped
 * results can be told apart by group.
 */
package promotion.cart.salepage

import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import io.reactivex.functions.Function

class GroupSalePageMapper(
        val group: PromotionEngineGroup
) : Function<PromotionEngineSalePageList, Pair<String, PromotionEngineSalePageList>> {
    override fun apply(t: PromotionEngineSalePageList): Pair<String, PromotionEngineSalePageList> {
        return Pair(group.tagId, t)
    }

}
