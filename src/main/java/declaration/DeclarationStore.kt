package declaration

import api.WebApiProvider
import com.google.gson.annotations.SerializedName
import o2.ShopConfig

/** The shop's offline-pay declarations from the web API, kept after the first load. */
class DeclarationStore {
    private var cached: List<String>? = null

    suspend fun load(cachePreferred: Boolean): List<String> {
        cached?.takeIf { cachePreferred }?.let { return it }
        val body = WebApiProvider.webApiService.getCustomOfflinePayDeclarationList(ShopConfig.getShopId()).body()
        return (body?.data ?: emptyList()).also { cached = it }
    }
}

/** ShoppingCartV4/GetCustomOfflinePayDeclarationList's answer. */
class OfflinePayDeclarationRoot(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: List<String>? = null,
)
