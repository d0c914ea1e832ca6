/*
 * Flattens a Page into one item list (the header if any, then promotions, then products) and picks
 * each row's view type by the item's class. A footer row follows the items only while the list is
 * non-empty and hasNextPage returns true. The footer's position has no item, so it reads null.
 * Product holders build a card for the current mode and rebuild it when the mode changes; clicks
 * go to the listeners the screen sets.
 */
package listadapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.salepage.category.ProductCardData
import app.util.ImageLoader
import com.torlanix.R
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.ui.ListProductCardComponentView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.px.salepagelist.PxSalePageListViewModel.Mode
import com.torlanix.px.salepagelist.PxSalePageListViewModel.Page
import com.torlanix.ui.AddShoppingCartButton
import scroll.SelectedProductTracker
import unnamed.SmallProductCardComponentView

/**
 * A PX list page: the category's banner, its promotions, the products (two a row in Grid mode, one
 * in Linear mode, each with a store stock link on a member's retail store page) and, while a next
 * page exists, a line saying to pull up for it.
 */
class PxSalePageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ids returned by getItemViewType and matched in onCreateViewHolder; PROMOTION and FOOTER both
     * get a plain centered TextView.
     */
    enum class ViewType(val id: Int) { HEADER(0), PROMOTION(1), PRODUCT(2), FOOTER(3) }

    var productScrollState: SelectedProductTracker? = null
    var mode: Mode = Mode.Grid
    var showStock = false
    var onProductClickListener: ((salePageId: Int, title: String, position: Int) -> Unit)? = null
    var onBannerClickListener: ((LayoutTemplateData) -> Unit)? = null
    private var stockClickListener: ((salePageId: Int, imageUrl: String, productName: String) -> Unit)? = null
    private var hasNextPage: () -> Boolean = { false }
    private var items: List<Any> = emptyList()

    fun setOnStockClickListener(listener: (salePageId: Int, imageUrl: String, productName: String) -> Unit) {
        stockClickListener = listener
    }

    fun setHasNextPageListener(listener: () -> Boolean) {
        hasNextPage = listener
    }

    /**
     * Replaces all items and redraws the whole list. A null header is dropped, so the list then
     * starts at the first promotion.
     */
    fun submit(page: Page) {
        items = listOfNotNull(page.header) + page.promotions + page.products
        notifyDataSetChanged()
    }

    /**
     * Example: a header, two promotions and ten products give 13 items, and 14 rows while a next
     * page exists. An empty page gives 0 rows, with no footer.
     */
    override fun getItemCount(): Int = items.size + if (items.isNotEmpty() && hasNextPage()) 1 else 0

    /**
     * Past the items, getOrNull returns null, which marks the footer. An item of any class other
     * than the header and product types is taken as a promotion.
     */
    override fun getItemViewType(position: Int): Int = when (items.getOrNull(position)) {
        null -> ViewType.FOOTER.id
        is LayoutTemplateData -> ViewType.HEADER.id
        is ProductCardData -> ViewType.PRODUCT.id
        else -> ViewType.PROMOTION.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ViewType.HEADER.id -> Holder(LayoutInflater.from(parent.context).inflate(R.layout.salepage_list_header_item, parent, false))
        // Product rows start as empty vertical containers; ProductHolder.bind fills them with a
        // card for the current mode.
        ViewType.PRODUCT.id -> ProductHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
        else -> Holder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(24, 24, 24, 24)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        when {
            // The holder's type is checked too, so a product item binds only into a product
            // container.
            holder is ProductHolder && item is ProductCardData -> holder.bind(item, position)
            item is LayoutTemplateData -> {
                val image = holder.itemView.findViewById<ImageView>(R.id.pic)
                ImageLoader.getInstance(image.context).displayImage("https:" + app.salepage.holder.HeaderItem(item).imageUrl, image)
                holder.itemView.setOnClickListener { onBannerClickListener?.invoke(item) }
            }
            // A promotion shows its labels one per line; any other row reaching the else branch is
            // the footer's TextView.
            item is app.core.api.model.promotion.CategoryPromotion ->
                (holder.itemView as TextView).text = item.labels.joinToString("\n")
            else -> (holder.itemView as TextView).setText(R.string.px_sale_page_list_next_page)
        }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private inner class ProductHolder(private val container: LinearLayout) : RecyclerView.ViewHolder(container) {
        /**
         * The mode the current card was built for; it is null until the first bind, which forces
         * the first build.
         */
        private var cardMode: Mode? = null
        private lateinit var card: ProductCardComponentView
        private val stock = TextView(container.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.px_sale_page_list_store_stock)
        }

        fun bind(data: ProductCardData, position: Int) {
            // A switch between Grid and Linear drops the old views and builds the matching card,
            // with the stock line under it. Binds in the same mode reuse both views.
            if (cardMode != mode) {
                container.removeAllViews()
                val cartMode = AddShoppingCartButton.CartMode.SalePageCategoryCartMode()
                card = if (mode == Mode.Grid) SmallProductCardComponentView(container.context, cartMode = cartMode)
                else ListProductCardComponentView(container.context, cartMode = cartMode)
                container.addView(card)
                container.addView(stock)
                cardMode = mode
            }
            card.setup(data)
            // The product under the finger is shown pressed until the list moves on.
            container.isPressed = productScrollState?.selectedPosition == position
            card.setOnClickListener { onProductClickListener?.invoke(data.id, data.title, position) }
            // The stock line stays in the row but is hidden unless showStock is set.
            stock.visibility = if (showStock) View.VISIBLE else View.GONE
            stock.setOnClickListener { stockClickListener?.invoke(data.id, data.coverImageUrl, data.title) }
        }
    }
}
