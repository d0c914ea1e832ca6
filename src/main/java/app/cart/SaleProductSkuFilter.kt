/*
 * Predicate that accepts a JSON object whose SaleProductSKUId equals the item's sortIndex,
 * ignoring other fields.
 */
package app.cart

import com.google.gson.JsonElement

import app.bridge.theme.CartInfo

internal class SaleProductSkuFilter(
    val item: CartInfo
) : Function1<JsonElement?, Boolean> {
    override fun invoke(p1: JsonElement?): Boolean {
        return p1!!.asJsonObject.get("SaleProductSKUId").asInt == item.sortIndex
    }

}
