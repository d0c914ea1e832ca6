package route

import android.net.Uri
import o2.ShopConfig

object DeepLinkHelper {
    /** The link has the app's own scheme. */
    @JvmStatic
    fun isDeepLink(url: String?): Boolean = Uri.parse(url ?: "").scheme == ShopConfig.appScheme.value

    /** The link leads off the shop's own site. */
    @JvmStatic
    fun isExternalUrlByUrl(url: String?): Boolean = Uri.parse(url ?: "").host != ShopConfig.BaseUrl
}
