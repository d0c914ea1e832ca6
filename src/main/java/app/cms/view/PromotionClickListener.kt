/*
 * Click handler for one promotion page: it logs an analytics event and opens the promotion screen
 * for the promotion at its stored position.
 */
package app.cms.view

import android.view.View
import app.analytics2.GaEventTracker
import app.cms.CmsPageAdapter
import app.core.StringResources
import app.navigation.PageNavigator

class PromotionClickListener(private val adapter: PromotionPagerAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val itemData = this.adapter.module
        // The cast assumes the adapter's listener is the page adapter's implementation; any other
        // type throws here.
        val clickListener = this.adapter.onCmsPromotionClickListener as CmsPageAdapter.PromotionListenerImpl
        val promotion = itemData.activity.cmsPromotionList[this.position]
        val fullTitle = String.format(clickListener.pageAdapter.context.getString(StringResources.fa_title), itemData.activity.moduleKey, promotion.name ?: "")
        // The position is logged one-based.
        GaEventTracker.logResultWay(clickListener.pageAdapter.pageName, clickListener.pageAdapter.context.getString(StringResources.fa_cms_activity002), this.position + 1, fullTitle)
        // Engine promotions open through the new promotion route, all others through the plain
        // one.
        if (promotion.isPromotionEngine) {
            PageNavigator.openNewPromotion(clickListener.pageAdapter.context, promotion.id, false)
        } else {
            PageNavigator.openPromotion(clickListener.pageAdapter.context, promotion.id, false)
        }
    }
}
