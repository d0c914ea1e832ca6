package xo

import app.salepage.category.SalePageOrder
import px.PageType

/** Reads the order and the service that a sale page list link names after the list's id or name. */
object SalePageSortParser {
    private val listPath = "(?i).*?/(?:salepagecategory|brand)/[^/?]+(.*)".toRegex()

    /** What follows the list's id or name in a link's path ("/high_to_low/x?shopCategoryId=3"); null when the path names no list. */
    @JvmStatic
    fun parseOrderPath(path: String?): String? = path?.let { listPath.matchEntire(it)?.groupValues?.get(1) }

    /** The order the first segment names, by letter or order name ("h", "high_to_low", "PriceHighToLow"); null for none or an unknown one. */
    @JvmStatic
    fun parseSortType(orderPath: String?): SalePageOrder? = segment(orderPath, 0)?.let { name ->
        val plain = name.replace("_", "").lowercase()
        SalePageOrder.values().firstOrNull { it.name == name || it.orderType.lowercase().endsWith(plain) }
    }

    /** The service the second segment names ("RetailStore"); null for none. */
    @JvmStatic
    fun parseViewType(orderPath: String?): PageType? = segment(orderPath, 1)?.let { PageType.fromValue(it) }

    private fun segment(orderPath: String?, index: Int): String? =
        orderPath?.substringBefore('?')?.split('/')?.filter { it.isNotEmpty() }?.getOrNull(index)
}
