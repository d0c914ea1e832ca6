package app.cart

import com.google.gson.JsonElement

import app.bridge.theme.CartInfo

internal class SalePageListEmptyFilter(
    private val store: ShoppingCartLocalStore,
    val item: CartInfo
) : Function1<JsonElement?, Boolean> {
    // Removes the matching sale page from the list and reports whether the list is now empty.
    override fun invoke(p1: JsonElement?): Boolean {
        // Throws when the element is null or not an object; a missing SalePageList leaves list
        // null, and the size check then fails.
        val list = p1!!.asJsonObject.getAsJsonArray("SalePageList")
        list?.removeAll(SalePageMatchFilter(item))
        return list.size() == 0
    }

}
