/*
 * Draws a ListAdapter list in which BackInStockProduct items become product rows and any other
 * item becomes the header row. Each product row merges the product with its product card and its
 * alert. Both are looked up by one key in maps that the two view models' LiveData replace. Clicks
 * go to the listener, while BackInStockSwipeCallback uses productAt and removeAt.
 */
package stockalert

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.price.PriceFormatHelper
import app.util.ImageLoader
import brandsale.BrandSaleViewModel
import com.torlanix.R
import productcard.ProductCardItem
import subscribe.BackInStockItem
import subscribe.SubscribeViewModel

/**
 * The back-in-stock list: a header row made of [headers], then one row per [BackInStockProduct],
 * drawn from its product card and its alert, which the fragment's view models publish.
 */
class BackInStockAdapter(
    private val actionListener: ProductActionListener,
    owner: LifecycleOwner,
    fragment: Fragment,
    private val headers: List<CharSequence>
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    private val brandSale = ViewModelProvider(fragment)[BrandSaleViewModel::class.java]
    /**
     * Both maps stay empty until their view model publishes, so rows fall back to the product's
     * own title, price and image.
     */
    private var cards: Map<Int, ProductCardItem> = emptyMap()
    private var alerts: Map<Int, BackInStockItem> = emptyMap()

    /**
     * A change to either map can affect any row, so each publish redraws every row.
     */
    init {
        brandSale.productCards.observe(owner) {
            cards = it
            notifyDataSetChanged()
        }
        ViewModelProvider(fragment)[SubscribeViewModel::class.java].alerts.observe(owner) {
            alerts = it
            notifyDataSetChanged()
        }
    }

    class HeaderHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    class ProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.trace_item_image)
        val title: TextView = view.findViewById(R.id.trace_item_title)
        val price: TextView = view.findViewById(R.id.trace_item_price)
        val notice: TextView = view.findViewById(R.id.trace_item_notice)
        val remove: TextView = view.findViewById(R.id.trace_item_remove)
    }

    /**
     * Gives null for the header and for a position outside the list; callers treat both as not a
     * product.
     */
    fun productAt(position: Int): BackInStockProduct? = currentList.getOrNull(position) as? BackInStockProduct

    /** Asks the listener to remove the product at [position], putting its swiped row back meanwhile. */
    fun removeAt(position: Int) {
        productAt(position)?.let { actionListener.onRemoveClick(it) }
        // Redraws the row, so a row swiped off screen comes back in place; it goes only when the
        // list itself drops the product.
        notifyItemChanged(position)
    }

    override fun getItemViewType(position: Int): Int = if (productAt(position) == null) TYPE_HEADER else TYPE_PRODUCT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            val padding = parent.resources.getDimensionPixelSize(R.dimen.xsmall_space) * 3
            HeaderHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            })
        } else {
            ProductHolder(LayoutInflater.from(parent.context).inflate(R.layout.trace_salepage_item, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderHolder) {
            holder.text.text = TextUtils.concat(*headers.toTypedArray())
            return
        }
        holder as ProductHolder
        val product = productAt(position) ?: return
        // Uses the same key rule as the loaded Items keys: groupId 45 gives key 45, while groupId
        // 0 with sale page 123 gives key 123.
        val key = product.groupId.takeIf { it != 0 } ?: product.id
        val card = cards[key]
        val alert = alerts[key]
        holder.title.text = card?.title ?: product.title
        // The card's price wins over the product's; with neither, the row shows zero formatted as
        // a price.
        holder.price.text = PriceFormatHelper.newDefaultFormatter(card?.price ?: product.price ?: java.math.BigDecimal.ZERO).toString()
        holder.notice.text = alert?.notice.orEmpty()
        // The notice is hidden when there is no alert or its notice is null or empty.
        holder.notice.visibility = if (alert?.notice.isNullOrEmpty()) View.GONE else View.VISIBLE
        ImageLoader.getInstance(holder.itemView.context).displayImage(alert?.imageUrl ?: product.imageUrl, holder.image)
        holder.remove.visibility = View.VISIBLE
        holder.remove.setOnClickListener { actionListener.onRemoveClick(product) }
        holder.itemView.setOnClickListener { actionListener.onProductClick(product) }
        // Reports an impression on each bind, so a row scrolled back into view is reported again;
        // nothing is sent when the holder has no tracker.
        brandSale.repository.holder.let { it.tracker?.trackImpression(product.id, product.title, position, it.viewType) }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_PRODUCT = 1

        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is BackInStockProduct && newItem is BackInStockProduct) {
                    // Two products are the same row when both the sale page and the SKU string
                    // match; the header only matches itself.
                    oldItem.id == newItem.id && oldItem.skuId == newItem.skuId
                } else {
                    oldItem === newItem
                }

            // Products are data classes compared field by field; the header, a plain object,
            // compares by identity.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
