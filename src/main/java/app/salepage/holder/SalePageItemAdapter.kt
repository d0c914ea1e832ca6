/*
 * Shows sale page products, an optional header banner and an optional count line in a
 * RecyclerView. addItems appends CategoryItems built by the caller and clear empties the list, and
 * each of them redraws everything. getItemViewType translates item types into
 * ProductItemViewHolder.ViewType ids, and onCreateViewHolder picks the card view class from that
 * id. Binding fills the card from a SalePageItem wrapper, then reports product rows to
 * clickCallback with a position that skips a leading header. fromPage and viewTypeForTracking must
 * be set before product holders are created.
 */
package app.salepage.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ItemCallback
import com.torlanix.R
import app.core.ShopApp
import app.core.StringResources
import app.product.card.LargeSalePageItemView
import app.product.card.NormalSalePageItemView
import app.product.card.BaseSalePageItemView
import app.shop.base.product.image.MultiImageCardView
import app.salepage.category.SalePageItem
import app.salepage.data.SalePageData
import app.ui.radio.Navigator
import app.util.ImageLoader
import com.torlanix.category.ui.SalePageSmallItemCardView

class SalePageItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The listener is passed into product holders when they are created, and it receives clicks
     * with the raw adapter position, with header and count rows included.
     */
    var listener: OnItemClickListener? = null

    /**
     * It is called from onBindViewHolder, not on click, each time a product row is bound, with the
     * item and its product index.
     */
    var clickCallback: ItemCallback<CategoryItem<*>>? = null

    private val items = ArrayList<CategoryItem<*>>()

    /**
     * This holds a ProductItemViewHolder.ViewType id for product rows: PRODUCT builds
     * LargeSalePageItemView, PRODUCT_GRID the small card, and PRODUCT_LIST the normal view.
     */
    var viewType: Int = ProductItemViewHolder.ViewType.PRODUCT

    var fromPage: String? = null
    var viewTypeForTracking: String? = null

    /**
     * Appends and redraws everything; duplicates are kept.
     */
    fun addItems(newItems: List<CategoryItem<*>>) {
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /** Removes every row, as before a new first page. */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A type-1 item becomes HEADER only at position 0, and anywhere else it falls through to
     * viewType. Worked example: [HeaderItem, CountableItem, ProductItem] with viewType
     * PRODUCT_GRID gives 3, 4 and 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.isNotEmpty() && items.size > position) {
            // item type 1 is the header banner, 2 the count row
            if (items[position].type == 1) {
                if (position == 0) {
                    return ProductItemViewHolder.ViewType.HEADER
                }
            } else if (items[position].type == 2) {
                return ProductItemViewHolder.ViewType.COUNT
            }
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProductItemViewHolder<*>
        val item = items[position]
        when (getItemViewType(position)) {
            ProductItemViewHolder.ViewType.HEADER -> {
                val headerViewHolder = viewHolder as ProductItemViewHolder.HeaderViewHolder
                val headerItem = item as HeaderItem
                headerViewHolder.item = headerItem
                headerViewHolder.imageView.visibility = View.VISIBLE
                val imageLoader = ImageLoader.getInstance(headerViewHolder.itemView.context)
                imageLoader.displayImage("https:" + headerItem.imageUrl, headerViewHolder.imageView)
            }
            ProductItemViewHolder.ViewType.COUNT -> {
                val countViewHolder = viewHolder as ProductItemViewHolder.CountViewHolder
                val countItem = item as CountableItem

                // Salepage Count
                val start = countItem.count
                val resource = ShopApp.getResources()
                val textHeader = SpannableString(resource.getString(StringResources.search_salepage_count_head))
                val textEnd = SpannableString(resource.getString(StringResources.search_salepage_count_end))
                val textCount = SpannableString(start.toString())
                textHeader.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), 0, textHeader.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textEnd.setSpan(ForegroundColorSpan(Color.parseColor("#666666")), 0, textEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                textCount.setSpan(ForegroundColorSpan(Color.parseColor("#ff5353")), 0, textCount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                countViewHolder.countText.text = TextUtils.concat(textHeader, textCount, textEnd)
            }
            else -> {
                // Product rows are expected to hold a ProductItem inside a BaseSalePageItemView,
                // and these casts throw otherwise.
                viewHolder as ProductItemViewHolder.ProductViewHolder
                val productItem = item as ProductItem
                viewHolder.item = productItem
                val category = productItem.data
                val itemView = viewHolder.itemView as BaseSalePageItemView
                Navigator.setItemDescription(itemView, position)

                val data = SalePageItem(productItem.data)

                // bindData gets the page and the tracking type that were stored on the holder when
                // it was created.
                itemView.bindData(data, viewHolder.fromPage, viewHolder.viewType)
                itemView.setSoldOut(data)

                // When the view is a MultiImageCardView and picList is not null, the card gets all
                // the picture urls and the sale page id. Otherwise it falls back to a single
                // picture through setPic.
                if (itemView is MultiImageCardView) {
                    val imageUrls = category.picList
                    if (imageUrls != null) {
                        itemView.setImageUrls(imageUrls)
                        itemView.setSalePageId(category.id.toString())
                    } else {
                        itemView.setPic(data)
                    }
                } else {
                    itemView.setPic(data)
                }

            }
        }

        // The return inside the argument leaves onBindViewHolder for header and count holders, so
        // only product rows reach the callback. Only a header at row 0 is subtracted, so with a
        // header and a count row first, the product at position 2 reports 1.
        clickCallback?.onItem(
                item,
                if (viewHolder is ProductItemViewHolder.ProductViewHolder) {
                    if (getItemViewType(0) == ProductItemViewHolder.ViewType.HEADER) position - 1 else position
                } else {
                    return
                }
        )
    }

    /**
     * Any id not listed falls back to the small card view, the same as PRODUCT_GRID.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var viewHolder : ProductItemViewHolder<*>?
        when (i) {
            // The non-null assertions throw if fromPage or viewTypeForTracking is unset when the
            // first product holder is made.
            ProductItemViewHolder.ViewType.PRODUCT -> viewHolder = ProductItemViewHolder.ProductViewHolder(
                    LargeSalePageItemView(parent.context), listener, fromPage!!, viewTypeForTracking!!)

            ProductItemViewHolder.ViewType.PRODUCT_GRID -> viewHolder = ProductItemViewHolder.ProductViewHolder(
                    SalePageSmallItemCardView(parent.context), listener, fromPage!!, viewTypeForTracking!!)

            ProductItemViewHolder.ViewType.PRODUCT_LIST -> viewHolder = ProductItemViewHolder.ProductViewHolder(
                    NormalSalePageItemView(parent.context), listener, fromPage!!, viewTypeForTracking!!)

            ProductItemViewHolder.ViewType.HEADER -> {
                val headerView = layoutInflater.inflate(R.layout.salepage_list_header_item, parent, false)
                viewHolder = ProductItemViewHolder.HeaderViewHolder(headerView)
            }

            ProductItemViewHolder.ViewType.COUNT -> {
                val countView = layoutInflater.inflate(R.layout.salepage_list_count_item, parent, false)
                viewHolder = ProductItemViewHolder.CountViewHolder(countView)
            }
            else -> viewHolder = ProductItemViewHolder.ProductViewHolder(
                    SalePageSmallItemCardView(
                            parent.context), listener, fromPage!!, viewTypeForTracking!!)

        }
        return viewHolder
    }

    /**
     * Receives the clicked product's data and its adapter position.
     */
    interface OnItemClickListener {
        fun onItemClick(data: SalePageData, position: Int)
    }
}
