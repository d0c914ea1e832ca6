/*
 * Looping pager adapter that inflates one card per promotion, filling in its title, a tag, the
 * date range and the product image, and attaching a click listener that logs the click and opens
 * the promotion. Callers fill the promotions list and set module; the click listener later reads
 * module's own promotion list using the same index.
 */
package app.cms.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.cms.CmsPageAdapter
import app.cms.banner.CmsBannerItemHolder
import app.cms.item.data.CmsItemActivityB
import com.torlanix.R
import app.core.ViewIds
import app.core.StringResources
import app.theme.ThemeColorManager
import app.core.base.util.date.DateFormatter
import app.util.ImageLoader
import com.torlanix.data.model.cms.model.data.CmsPromotion
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils

class PromotionPagerAdapter(val onCmsPromotionClickListener: CmsPageAdapter.PromotionListener) : PagerAdapter(), CmsBannerItemHolder {
    override fun getRealCount(): Int {
        return this.promotions.size
    }
    /**
     * Has to be set before any card is clicked, since the click listener reads it.
     */
    lateinit var module: CmsItemActivityB
    val promotions = ArrayList<CmsPromotion>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // a large count lets the pager loop through the pages
        return if (getRealCount() <= 1) getRealCount() else 30000
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val item = inflater.inflate(R.layout.cms_promotion_item, container, false)
        // Looping positions wrap back onto the list: with 5 promotions, position 12 shows index 2.
        val promotionIndex = position % getRealCount()
        val promotion = this.promotions[promotionIndex]
        var tag: CharSequence = ""
        // Tag priority: the promotion's own tag, then the ending-soon tag when the end time passes
        // the 24 hour check, then the newest tag when the start time passes it; otherwise the tag
        // stays empty.
        if (promotion.tag.isNotEmpty()) {
            tag = promotion.tag
        } else if (PromotionDiscountUtils.isEndTimeLessThan24hours(System.currentTimeMillis(), promotion.endTime)) {
            tag = item.context.getString(StringResources.promotion_discount_coming_to_end_tag)
        } else if (PromotionDiscountUtils.isStartTimeLessThan24hours(System.currentTimeMillis(), promotion.startTime)) {
            tag = item.context.getString(StringResources.promotion_discount_newest_tag)
        }

        (item.findViewById<View>(ViewIds.cmsPromotionTitle) as TextView).text = promotion.name
        // An empty tag hides the tag view; a set tag gets the theme's general tag styling.
        if (tag.isEmpty()) {
            (item.findViewById<View>(ViewIds.cmsPromotionTag) as TextView).visibility = View.GONE
        } else {
            (item.findViewById<View>(ViewIds.cmsPromotionTag) as TextView).text = tag
            ThemeColorManager.getInstance().applyGeneralTag(item.findViewById<View>(ViewIds.cmsPromotionTag) as TextView)
        }
        (item.findViewById<View>(ViewIds.cmsPromotionDate) as TextView).text = DateFormatter(promotion.startTime, promotion.endTime).toString()
        val productImage = item.findViewById<View>(ViewIds.cmsPromotionProductImage) as ImageView
        if (promotion.imageUrl.isEmpty()) {
            productImage.setImageDrawable(ContextCompat.getDrawable(productImage.context, R.drawable.ic_cms_nodata))
        } else {
            // The stored image URL is prefixed with the https scheme, so it is expected to come
            // without one.
            ImageLoader.getInstance(productImage.context).displayImage(StringBuilder("https:").append(promotion.imageUrl).toString(), productImage)
        }
        // Stores the wrapped index rather than the pager position, so the listener can index the
        // module's list directly.
        item.setOnClickListener(PromotionClickListener(this, promotionIndex))
        container.addView(item)
        return item
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
