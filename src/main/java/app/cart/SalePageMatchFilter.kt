/*
 * Predicate that accepts a sale-page JSON object when SalePageId, SaleProductSKUId,
 * SalePageGroupSeq and PointsPayId equal the item's quantity, sortIndex, shippingType and
 * itemCount.
 */
package app.cart

import com.google.gson.JsonElement

import app.bridge.theme.CartInfo

internal class SalePageMatchFilter(
    val item: CartInfo
) : Function1<JsonElement?, Boolean> {
    override fun invoke(p1: JsonElement?): Boolean {
        val sp = p1!!.asJsonObject.let { spp ->
            val salePageId = spp["SalePageId"].asInt
            val skuId = spp["SaleProductSKUId"].asInt
            val groupSeq = spp["SalePageGroupSeq"].asInt
            // A JSON-null PointsPayPair counts as PointsPayId 0, matching only itemCount 0.
            val pointsPayId = if (!spp["PointsPayPair"].isJsonNull)
                spp["PointsPayPair"].asJsonObject["PointsPayId"].asInt
            else 0
            salePageId == item.quantity
                    && skuId == item.sortIndex
                    && groupSeq == item.shippingType
                    && pointsPayId == item.itemCount
        }
        return sp
    }

}
