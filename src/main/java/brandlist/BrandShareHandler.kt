package brandlist

import androidx.fragment.app.Fragment
import app.menu.listener.ClickListener
import app.share.url.ShareContent2
import com.torlanix.R
import o2.ShopConfig

/** The brand list's share item: shares the link of the shop's brand list. */
class BrandShareHandler(private val fragment: Fragment) : ClickListener {
    override fun onClick() {
        val activity = fragment.activity ?: return
        ShareContent2.Builder()
            .setTitle(activity.getString(R.string.brand_overview_page) + " - " + ShopConfig.shopName)
            .setUrl(ShopConfig.baseUrl + "/v2/Brand")
            .build()
            .show(activity)
    }
}
