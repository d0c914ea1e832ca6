/*
 * Binds a list of HomeComponent entries to two kinds of rows. The carousel view type gets an
 * AutoScrollViewHolder around an InfiniteAutoScrollViewPager, and every other type shares one item
 * layout with an image, a title and a price. onBindViewHolder chooses what to show from the
 * component's data, or from the value inside a ValueWrapper, and then sets the image, the price
 * and the tap action from that choice. Carousel pages and layout template rows open their targets
 * through openTemplate, which asks the activity's component for a DeepLinkRouter; ranking items
 * and sale pages open the product page through Navigator.
 */
package com.torlanix.layout

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.action.url.DeepLinkRouter
import app.cms.config.AppConfig
import app.theme.getActivityComponent
import app.ui.radio.Navigator
import app.util.ImageLoader
import com.torlanix.R
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager
import componentmodel.HeaderData
import componentmodel.ViewTypes
import g8.LayoutConfig
import h8.AutoScrollViewHolder
import ranking.RankingItemData
import um.HomeComponent
import wrapper.FlipperList
import wrapper.ValueWrapper
import java.math.BigDecimal

/**
 * The template home's grid: section headers, the ad carousel, the e-coupon and promotion flipper,
 * info modules, layout template ads and texts, the hot sale ranking and recommended sale pages.
 * A tap opens the item's page.
 */
class TemplateHomeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * GridSpanSizeLookup reads this same list through its adapter field to size each position, so
     * grid widths and bound rows come from the same items.
     */
    @JvmField var items: ArrayList<HomeComponent> = ArrayList()
    @JvmField var config: LayoutConfig? = null
    @JvmField var activity: FragmentActivity? = null
    @JvmField var viewPager: ViewPager? = null

    override fun getItemCount(): Int = items.size

    /**
     * The view type comes straight from the component; onCreateViewHolder gives only
     * ViewTypes.CAROUSEL its own holder.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ViewTypes.CAROUSEL) {
            val view = inflater.inflate(R.layout.shop_home_carousel, parent, false)
            // The inflated root is the pager itself, and the cast throws if the layout's root is
            // any other view.
            return AutoScrollViewHolder(view).apply { autoScrollPager = view as InfiniteAutoScrollViewPager }
        }
        // A plain holder that keeps no view references, so binding looks its child views up by id
        // each time.
        return object : RecyclerView.ViewHolder(inflater.inflate(R.layout.shop_home_item, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Non-null only when data is a ValueWrapper; both the carousel and the else branch below
        // read from it.
        val value = (item.data as? ValueWrapper<*>)?.value
        if (holder is AutoScrollViewHolder) {
            // If the holder's pager was never set, binding stops here and the row keeps what it
            // showed before.
            val pager = holder.autoScrollPager ?: return
            // A new CarouselAdapter on each bind; a value that is not a list gives a carousel with
            // zero pages.
            pager.adapter = CarouselAdapter(value as? List<*> ?: emptyList<Any>())
            if (pager.isAutoScrollEnabled) pager.startAutoScroll()
            return
        }
        val view = holder.itemView
        val image = view.findViewById<ImageView>(R.id.shop_home_item_image)
        val title = view.findViewById<TextView>(R.id.shop_home_item_title)
        val price = view.findViewById<TextView>(R.id.shop_home_item_price)
        // These start empty on each bind because holders are reused: a branch that sets none of
        // them leaves the picture and price hidden and the row with no tap action.
        var picture: String? = null
        var priceText: String? = null
        var open: (() -> Unit)? = null
        // Clears any header icon that a recycled holder still shows from an earlier header row.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        when (val data = item.data) {
            is HeaderData -> {
                title.text = data.name
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(data.iconResId, 0, 0, 0)
            }
            is FlipperList -> {
                val content = data.content
                // Coupon names come before promotion names, one per line, and null names are
                // dropped; coupons [A] and promotions [null, B] give A and B on two lines.
                title.text = (content?.eCoupons.orEmpty().map { it.name } + content?.promotions.orEmpty().map { it.name })
                    .filterNotNull().joinToString("\n")
            }
            is LayoutTemplateData -> {
                title.text = data.title
                picture = data.picturePath
                // Captures view and data, so the target is resolved only when the tap happens.
                open = { openTemplate(view, data) }
            }
            else -> when (value) {
                is InfoModuleItemOfficial -> {
                    // Info module entries get a title and a picture, but no price and no tap
                    // action.
                    title.text = value.Title
                    picture = value.PicUrl
                }
                is RankingItemData -> {
                    title.text = value.title
                    picture = value.picUrl
                    // BigDecimal.valueOf turns the ranking price into the BigDecimal that
                    // ProductPriceView.format takes, as the sale page branch below already has
                    // one.
                    priceText = ProductPriceView.format(BigDecimal.valueOf(value.price))
                    open = { Navigator.openProductPage(view.context, value.salePageId) }
                }
                is SalePageShort -> {
                    title.text = value.Title
                    picture = value.PicUrl
                    priceText = ProductPriceView.format(value.Price)
                    open = { Navigator.openProductPage(view.context, value.SalePageId) }
                }
            }
        }
        // A null or empty picture hides the image, so text-only rows such as headers take no image
        // space.
        image.visibility = if (picture.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!picture.isNullOrEmpty()) {
            ImageLoader.getInstance(view.context).displayImageResized(picture, image, R.drawable.bg_default, R.drawable.bg_default)
        }
        // In this method only ranking items and sale pages set a price; every other row hides it.
        price.visibility = if (priceText == null) View.GONE else View.VISIBLE
        price.text = priceText
        // A null action clears the listener, so a recycled row does not keep the tap target of its
        // earlier item.
        view.setOnClickListener(open?.let { action -> View.OnClickListener { action() } })
    }

    /** The carousel's pages: one picture per layout template item; a tap opens its target. */
    private class CarouselAdapter(private val pages: List<*>) : PagerAdapter() {
        override fun getCount(): Int = pages.size

        /**
         * instantiateItem returns the page view itself as its key, so identity is the right
         * comparison.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            // An entry that is not LayoutTemplateData still gets a page, but an empty one that
            // does nothing when tapped.
            val data = pages[position] as? LayoutTemplateData
            if (data != null) {
                ImageLoader.getInstance(container.context).displayImageResized(data.picturePath, image, R.drawable.bg_default, R.drawable.bg_default)
                image.setOnClickListener { openTemplate(it, data) }
            }
            // The page must be added to the container here, because ViewPager does not add it on
            // its own.
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same view that instantiateItem added, since that view is the page's key.
            container.removeView(`object` as View)
        }
    }

    companion object {
        /** Opens a layout template item's target through the app's link router. */
        private fun openTemplate(view: View, data: LayoutTemplateData) {
            // Only an Activity context can resolve the link; any other context, a component that
            // is not a DeepLinkRouter, or a null resolution makes the tap do nothing.
            val activity = view.context as? Activity ?: return
            (getActivityComponent(activity) as? DeepLinkRouter)
                ?.resolveLayoutTemplate(data, AppConfig.instance.getShopId())
                ?.run(activity)
        }
    }
}
