/*
 * Shows product cards, an optional header banner and an optional count line in a RecyclerView.
 * Callers fill items through addItems, prepend and clearItems, and each of these redraws the whole
 * list. getItemViewType turns each item's type into a ViewType id, and onCreateViewHolder and
 * onBindViewHolder switch on that same id, so the holder class and the item class line up.
 * fromPage and viewTypeForTracking must be set before the first product row is created, because
 * product holders are built with non-null assertions on both.
 */
package app.salepage.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.core.ShopApp
import app.core.StringResources
import app.salepage.category.ProductCardData
import app.ui.radio.Navigator
import app.util.ImageLoader
import util.StringUtils
import unnamed.BigProductCardComponentView
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import unnamed.SmallProductCardComponentView
import com.torlanix.category.ui.ListProductCardComponentView
import com.torlanix.ui.AddShoppingCartButton

/**
 * Product card adapter; unlike SalePageItemAdapter, it maps any type-1 item to HEADER at any
 * position.
 */
class SalePageCategoryGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ids match the values of ProductItemViewHolder.ViewType. fromId maps an id back to its
     * entry and throws for any id not listed, such as 5.
     */
    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
        HEADER(3),
        COUNT(4);

        companion object {

            fun fromId(id: Int): ViewType =
                    values().firstOrNull { it.id == id }
                        ?: throw IllegalArgumentException("Id $id cannot be converted to SalePageCategoryAdapterViewType")
        }
    }

    /**
     * The listener is handed to each product holder when that holder is created, so setting it
     * later does not reach holders already built.
     */
    var listener: ItemClickListener? = null

    var fromPage: String? = null
    var viewTypeForTracking: String? = null

    /**
     * This is the layout for product rows. Changing it does not notify the adapter, so rows switch
     * layout only on the next full redraw, for example from addItems.
     */
    var viewType: ViewType = ViewType.GRID

    val items = ArrayList<CategoryItem<*>>()

    fun addItems(newItems: List<ProductCardData>) {
        items.addAll(newItems.map { ProductCardItem(it) })
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Puts an item, such as the header banner, before all others. */
    fun prepend(item: CategoryItem<*>) {
        items.add(0, item)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Worked example: items [HeaderItem, ProductCardItem] with viewType GRID give 3 for position
     * 0, 1 for position 1, and 1 for any position past the end. A type-1 item maps to HEADER
     * wherever it sits in the list.
     */
    override fun getItemViewType(position: Int): Int {
        val itemViewType = if (items.isNotEmpty() && items.size > position) {
            // item type 1 is the header banner, 2 the count row
            when (items[position].type) {
                1 -> ViewType.HEADER
                2 -> ViewType.COUNT
                else -> viewType
            }
        } else {
            viewType
        }
        return itemViewType.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProductCardViewHolder<*>
        val item = items[position]

        // The view type is recomputed from the item, so the casts below match the holder that
        // onCreateViewHolder made for this row.
        when (ViewType.fromId(getItemViewType(position))) {
            ViewType.HEADER -> {
                val headerViewHolder = viewHolder as ProductCardViewHolder.HeaderViewHolder
                val headerItem = item as HeaderItem
                headerViewHolder.item = headerItem
                headerViewHolder.imageView.visibility = View.VISIBLE
                val imageLoader = ImageLoader.getInstance(headerViewHolder.itemView.context)
                imageLoader.displayImage("https:" + headerItem.imageUrl, headerViewHolder.imageView)
            }
            ViewType.COUNT -> {
                val countViewHolder = viewHolder as ProductCardViewHolder.CountViewHolder
                val countItem = item as CountableItem

                // Worked example: with count 120, the text is the head string, then 120 in red
                // #ff5353, then the end string, with both strings in gray #666666.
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
                if (viewHolder !is ProductCardViewHolder.ProductViewHolder)
                    return

                item as ProductCardItem
                viewHolder.item = item

                val itemView = viewHolder.itemView
                Navigator.setItemDescription(itemView, position)

                val cardComponentItemView = viewHolder.itemView

                // Only a ProductCardComponentView receives the card data through setup.
                if (cardComponentItemView is ProductCardComponentView) {
                    cardComponentItemView.setup(item.data)
                }
            }
        }
    }

    /**
     * Each product layout gets its own new SalePageCategoryCartMode, and the three product
     * branches differ only in the card view class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {

        return when (ViewType.fromId(i)) {
            ViewType.LARGE -> {
                val mode = AddShoppingCartButton.CartMode.SalePageCategoryCartMode()
                // Throws if fromPage or viewTypeForTracking is still null at this point.
                ProductCardViewHolder.ProductViewHolder(
                        BigProductCardComponentView(parent.context, cartMode = mode), listener, fromPage!!, viewTypeForTracking!!)
            }
            ViewType.GRID -> {
                val mode = AddShoppingCartButton.CartMode.SalePageCategoryCartMode()
                ProductCardViewHolder.ProductViewHolder(
                        SmallProductCardComponentView(parent.context, cartMode = mode), listener, fromPage!!, viewTypeForTracking!!)
            }
            ViewType.LIST -> {
                val mode = AddShoppingCartButton.CartMode.SalePageCategoryCartMode()
                ProductCardViewHolder.ProductViewHolder(
                        ListProductCardComponentView(parent.context, cartMode = mode), listener, fromPage!!, viewTypeForTracking!!)
            }
            // Header and count holders only inflate layouts and need neither the listener nor the
            // tracking fields.
            ViewType.HEADER -> {
                val headerView = StringUtils.getLayoutInflater(parent.context).inflate(R.layout.salepage_list_header_item, parent, false)
                ProductCardViewHolder.HeaderViewHolder(headerView)
            }

            ViewType.COUNT -> {
                val countView = StringUtils.getLayoutInflater(parent.context).inflate(R.layout.salepage_list_count_item, parent, false)
                ProductCardViewHolder.CountViewHolder(countView)
            }
        }
    }
}
