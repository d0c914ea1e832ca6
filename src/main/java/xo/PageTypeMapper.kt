package xo

import android.net.Uri
import px.PageType

/** The PX list service that a newest sale page link names. */
object PageTypeMapper {
    /** The list type a link names after "newestsalepage" (".../newestsalepage/RetailStore"); null for none. */
    @JvmStatic
    fun toSalePageListType(url: Uri): String? =
        url.pathSegments.dropWhile { !it.equals("newestsalepage", ignoreCase = true) }.getOrNull(1)

    /** The service of a list type; Unknown (the list's own default) for none or an unknown one. */
    @JvmStatic
    fun toPageType(salePageListType: String?): PageType = PageType.fromValue(salePageListType)
}
