package viewholder

import adapter.PagerClickListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.common.ui.adapter.BaseViewHolder
import app.util.ImageLoader
import com.torlanix.R
import com.torlanix.product.ui.ProductPriceView
import item.PagerItem

/**
 * The top of a product page: its pictures in a pager with a "1/n" indicator, its title, its price
 * (a range for SKUs with different prices), its promotion price labels and product tags, how many were sold
 * and its review summary.
 */
class PagerViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val viewPager: ViewPager = itemView.findViewById<ViewPager>(R.id.viewholder_product_pager_pager)!!
    val pageIndicator: TextView = itemView.findViewById<TextView>(R.id.viewholder_product_pager_indicator)!!
    val titleView: TextView = itemView.findViewById<TextView>(R.id.viewholder_product_pager_title_textview)!!
    val priceView: ProductPriceView = itemView.findViewById<ProductPriceView>(R.id.viewholder_product_pager_price_layout)!!
    val tagLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.viewholder_product_pager_tag_linearlayout)!!
    val soldQtyView: TextView = itemView.findViewById<TextView>(R.id.viewholder_product_pager_buyer_list_textview)!!
    val reviewView: TextView = itemView.findViewById<TextView>(R.id.viewholder_product_pager_review_textview)!!

    var pagerClickListener: PagerClickListener? = null
    var pageListener: ViewPager.OnPageChangeListener? = null

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndicator(position)
                pageListener?.onPageSelected(position)
            }
        })
    }

    override fun bind(item: Any, position: Int) {
        val data = item as PagerItem
        // Only the sale page's own pictures are shown, not those of its SKUs; their addresses
        // come without scheme and extension, as the page's full-screen gallery reads them.
        val urls = ArrayList(data.imageList.filter { "SalePage".equals(it.Type, ignoreCase = true) }.mapNotNull { it.PicUrl?.let { url -> "https:$url.png" } })
        viewPager.adapter = ImagePagerAdapter(urls)
        viewPager.currentItem = Math.min(data.pageIndex, Math.max(urls.size - 1, 0))
        showIndicator(viewPager.currentItem)
        titleView.text = data.title
        priceView.setPriceRange(data.minPrice, data.maxPrice, data.minSuggestPrice, data.suggestPrice, data.pointsPayPairs)
        tagLayout.removeAllViews()
        for (promotionPrice in data.promotionPriceList) {
            val label = TextView(itemView.context)
            label.text = promotionPrice.label ?: continue
            tagLayout.addView(label)
        }
        val productTags = data.skuPropertyNames
        if (!productTags.isNullOrEmpty()) {
            val tags = TextView(itemView.context)
            tags.text = productTags.joinToString("  ")
            tagLayout.addView(tags)
        }
        soldQtyView.visibility = if (data.isShowSoldQty) View.VISIBLE else View.GONE
        soldQtyView.text = itemView.context.getString(R.string.product_sold_qty, data.soldQty)
        val review = data.reviewPreview
        reviewView.visibility = if (review != null && review.isEnable) View.VISIBLE else View.GONE
        if (review != null) {
            reviewView.text = itemView.context.getString(R.string.product_review_summary, review.averageStarLevel, review.totalReviewQty)
        }
    }

    /** Turns to the picture at pageIndex, as chosen in the large picture viewer. */
    fun setPage(pageIndex: Int) {
        viewPager.currentItem = pageIndex
    }

    fun showIndicator(position: Int) {
        val count = viewPager.adapter?.count ?: 0
        pageIndicator.visibility = if (count > 1) View.VISIBLE else View.GONE
        pageIndicator.text = "${position + 1}/$count"
    }

    inner class ImagePagerAdapter(val urls: ArrayList<String>) : PagerAdapter() {

        override fun getCount(): Int = urls.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.getInstance(container.context).displayImage(urls[position], imageView)
            imageView.setOnClickListener { pagerClickListener?.onPictureClick(urls, position) }
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
