/*
 * Merges the zipped per-group results into one map keyed by tag id, and skips any element that is
 * not a String-to-list pair.
 */
package promotion.cart.salepage

import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import io.reactivex.functions.Function

object SalePageMapCombiner : Function<Array<Any>, HashMap<String, PromotionEngineSalePageList>> {

    override fun apply(t: Array<Any>): HashMap<String, PromotionEngineSalePageList> {

        val resultMap: HashMap<String, PromotionEngineSalePageList> = hashMapOf()

        for (tPart in t) {
            if (tPart is Pair<*, *> && tPart.first is String && tPart.second is PromotionEngineSalePageList) {

                val pair: Pair<String, PromotionEngineSalePageList> = Pair(tPart.first as String,
                        tPart.second as PromotionEngineSalePageList)

                // A repeated tag id keeps the pair that comes last in the array, since each put
                // overwrites the earlier entry.
                resultMap[pair.first] = pair.second

            }
        }
        return resultMap
    }

}
