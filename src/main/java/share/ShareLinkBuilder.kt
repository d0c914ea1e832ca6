package share

import android.app.Activity
import android.content.Context
import app.share.url.ShareContent2
import o2.ShopConfig

/** Shares [url], or the shop's page at [path] when there is no short link, through the share sheet. */
class ShareLinkBuilder {
    var path: String = ""
    var url: String = ""

    fun share(context: Context) {
        val link = url.ifBlank { "https://" + ShopConfig.getWebHost() + path }
        ShareContent2.Builder().setUrl(link).build().show(context as? Activity)
    }
}
