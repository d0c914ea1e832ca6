package promocode

import android.content.Context
import app.cart.ShoppingCartLocalStore
import com.google.gson.JsonObject

/** The promo code on the stored cart (its PromoCodeInfo), if one was entered. */
class PromoCodeStore(@Suppress("UNUSED_PARAMETER") context: Context) {
    private val info: JsonObject? = runCatching {
        val store = ShoppingCartLocalStore()
        store.getDataObject(store.defaultData).getAsJsonObject("PromoCodeInfo")
    }.getOrNull()

    fun getPromoCode(): String? = info?.get("PromoCode")?.takeUnless { it.isJsonNull }?.asString

    fun getPromoCodePoolGroupId(): String? = info?.get("PromoCodePoolGroupId")?.takeUnless { it.isJsonNull }?.asString
}
