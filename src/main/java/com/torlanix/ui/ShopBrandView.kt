package com.torlanix.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.radio.Navigator
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.shopapp.SellerImageLoaderClient

/**
 * The brand header of the main page: the shop's member links (points and the two custom link
 * groups), each opening its page, and the shop's logo.
 */
class ShopBrandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var navigatorActivity: Activity? = null

    fun setNavigatorActivity(activity: Activity?) {
        navigatorActivity = activity
    }

    /**
     * Shows one link per setting that has both a text and a URL, the logo unless ignoreLogo, and
     * selects the tab at bookmarkTabIndex when there is one.
     */
    fun updateBrandConfig(
        data: CustomizeBrandData,
        bookmarkTabIndex: Int,
        slidingTabLayout: SlidingTabLayout,
        sellerImageLoaderClient: SellerImageLoaderClient,
        ignoreLogo: Boolean,
    ) {
        sellerImageLoaderClient.showLogo(!ignoreLogo)
        removeAllViews()
        for (setting in listOf(data.OuterUserPoint, data.VipMemberCustomLinkGroup01, data.VipMemberCustomLinkGroup02)) {
            val text = setting?.DisplayText
            val url = setting?.Url
            if (text.isNullOrEmpty() || url.isNullOrEmpty()) {
                continue
            }
            val link = TextView(context)
            link.text = text
            link.gravity = Gravity.CENTER
            link.setOnClickListener { Navigator.openURL(navigatorActivity ?: context, url, false) }
            addView(link, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        slidingTabLayout.getTabView(bookmarkTabIndex)?.performClick()
    }
}
