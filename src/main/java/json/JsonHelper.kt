package json

import com.google.gson.Gson
import o2.ShopConfig

/**
 * The Gson instance the models use to read and write their JSON.
 */
object JsonHelper {
    @JvmField
    val gson: Gson = Gson()

    /** The shop's web page at [path] (such as "consumption-history"), with [query] when given. */
    @JvmStatic
    fun getUrl(path: String, query: String?): String =
        ShopConfig.baseUrl + "/" + path + (query?.let { "?$it" } ?: "")
}
