/*
 * Keeps the cart's default data as a JSON string in private SharedPreferences and edits parsed
 * cart JSON in memory. defaultData parses a fresh JsonObject on every read, so edits made through
 * addQtyToSalePages persist only if the caller serializes and saves them.
 */
package app.cart

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import app.bridge.theme.CartApi.CartAction
import app.bridge.theme.CartInfo
import app.core.ShopApp

class ShoppingCartLocalStore {
    val defaultDataKey = "com.torlanix.shoppingcart.default.data"

    val defaultData: JsonObject
        get() = JsonParser().parse(prefs.getString(defaultDataKey, null)).asJsonObject

    fun getDataObject(rootJsonObject: JsonObject): JsonObject {
        return rootJsonObject["Data"].asJsonObject
    }

    /**
     * Sets Qty to item.groupId on each element matching by the same four fields as
     * SalePageMatchFilter. A null array does nothing, and several matches all get the same Qty.
     */
    fun addQtyToSalePages(array: JsonArray?, item: CartInfo) {
        array?.forEach { sp ->
            sp.asJsonObject.let {
                val salePageId = it["SalePageId"].asInt
                val skuId = it["SaleProductSKUId"].asInt
                val groupSeq = it["SalePageGroupSeq"].asInt
                val pointsPayId = if (!it["PointsPayPair"].isJsonNull)
                    it["PointsPayPair"].asJsonObject["PointsPayId"].asInt
                else 0
                if (
                    salePageId == item.quantity
                    && skuId == item.sortIndex
                    && groupSeq == item.shippingType
                    && pointsPayId == item.itemCount) {
                    it.addProperty("Qty", item.groupId)
                }
            }
        }
    }

    /**
     * commit() writes synchronously, so a following defaultData read sees the new string.
     */
    fun saveDefaultData(data: String?) {
        prefs.edit().putString(defaultDataKey, data).commit()
    }

    var sourceType = CartAction.FromJson
    var prefs: SharedPreferences = ShopApp.context.getSharedPreferences("com.torlanix.shoppingcart", Context.MODE_PRIVATE)

}
