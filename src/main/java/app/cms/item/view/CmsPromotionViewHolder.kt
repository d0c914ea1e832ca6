/*
 * Shows a CmsItemActivityB as a pager of promotions with an indicator and a clickable footer. One
 * pager adapter, built with the PromotionListener, lasts for the holder's whole life. Each bind
 * recolors the footer, replaces the adapter's module and promotion list, notifies it, then
 * re-attaches it to the pager and the indicator. A footer click goes through
 * CmsActivityClickListener to the same listener.
 */
package app.cms.item.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.torlanix.R
import app.core.ViewIds
import app.theme.ThemeColorManager
import app.theme.setCompoundDrawablesTint
import app.cms.CmsPageAdapter
import app.cms.item.data.CmsItemActivityB
import app.cms.view.PromotionPagerAdapter as CmsPromotionPagerAdapter
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator

class CmsPromotionViewHolder internal constructor(
    view: View,
    promotionClickListener: CmsPageAdapter.PromotionListener
) : BaseViewHolder(view) {

    val viewPager: InfinityViewPager = view.findViewById(ViewIds.cmsPromotionItemViewPager)
    val indicator: OverflowIndicator = view.findViewById(ViewIds.cmsPromotionItemViewpagerIndicator)
    val footerLayout: ConstraintLayout = view.findViewById(ViewIds.cmsPromotionFooterLayout)
    val promotionClickListener = promotionClickListener
    val adapter = CmsPromotionPagerAdapter(promotionClickListener)
    val footerText: TextView = view.findViewById(ViewIds.cmsPromotionFooterText)

    init {
        viewPager.adapter = adapter
    }

    /**
     * Asks ThemeColorManager for the link color, passing cms_color_regularBlue. It uses that color
     * for the footer text and to tint its compound drawables.
     */
    private fun setLinkColor() {
        footerText.setTextColor(
                ThemeColorManager.getInstance().getLinkColor(ResourcesCompat.getColor(itemView.context.resources, R.color.cms_color_regularBlue, null))
        )
        setCompoundDrawablesTint(footerText,
                ThemeColorManager.getInstance().getLinkColor(itemView.context.resources.getColor(R.color.cms_color_regularBlue))
        )
    }

    override fun bind(data: Any?) {
        val cmsItemActivityB = data as CmsItemActivityB
        setLinkColor()
        adapter.module = cmsItemActivityB
        // The page list is cleared and refilled in place before notifyDataSetChanged, so pages
        // from an earlier bind do not carry over.
        adapter.promotions.clear()
        adapter.promotions.addAll(cmsItemActivityB.activity.cmsPromotionList)
        adapter.notifyDataSetChanged()
        viewPager.adapter = adapter
        // Binding the indicator comes last, after the pager has this bind's adapter and pages.
        indicator.bindViewPager(viewPager)
        footerLayout.setOnClickListener(CmsActivityClickListener(this, cmsItemActivityB))
    }
}
