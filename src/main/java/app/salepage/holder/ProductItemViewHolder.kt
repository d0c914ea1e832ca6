/*
 * Holds the row views that SalePageItemAdapter creates and binds, and defines the integer view
 * types the adapter returns. Each holder keeps the bound CategoryItem in item: the adapter writes
 * it on bind, and the click listener set up at construction reads it. Product clicks pass the full
 * SalePageData and the position to the adapter's OnItemClickListener. Banner clicks log an
 * analytics event and post the banner data on the default EventBus.
 */
package app.salepage.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.GaEventTracker
import app.core.StringResources
import app.core.ViewIds
import app.product.card.BaseSalePageItemView
import app.salepage.data.SalePageData
import app.ui.radio.Navigator
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import de.greenrobot.event.EventBus

/**
 * Holders for SalePageItemAdapter; the adapter casts to these subclasses according to the
 * view type it returned.
 */
sealed class ProductItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * These are the view type ids returned by getItemViewType. They differ from CategoryItem.type,
     * where 1 means header and 2 means count, so the adapter has to translate item types instead
     * of passing them through.
     */
    class ViewType {
        companion object {
            val PRODUCT = 0
            val PRODUCT_GRID = 1
            val PRODUCT_LIST = 2

            val HEADER = 3
            val COUNT = 4
        }
    }

    /**
     * The adapter reads fromPage and viewType back from the holder when it binds the card view.
     */
    class ProductViewHolder(
            itemView: BaseSalePageItemView,
            var listener: SalePageItemAdapter.OnItemClickListener?,
            var fromPage: String,
            var viewType: String) : ProductItemViewHolder<SalePageData>(itemView) {

        var item: CategoryItem<SalePageData>? = null

        init {
            itemView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    item?.run {
                        listener?.onItemClick(this.data, adapterPosition)
                    }
                }
            })
        }

    }

    class HeaderViewHolder(itemView: View) : ProductItemViewHolder<LayoutTemplateData>(itemView) {
        val imageView: ImageView
        var item: CategoryItem<LayoutTemplateData>? = null

        init {
            // Sets a global flag whenever a header holder is built, and nothing here resets it.
            Navigator.hasHeaderItem = true

            imageView = itemView.findViewById<ImageView>(ViewIds.pic)

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    GaEventTracker.logResultWay(
                            itemView.context.getString(StringResources.fa_sale_page_category),
                            itemView.context.getString(StringResources.fa_category_banner),
                            null,
                            null)
                    EventBus.getDefault().post(SalePageHeadClickEvent(item!!.data))
                }
            })
        }
    }

    class CountViewHolder(itemView: View) : ProductItemViewHolder<SalePageData>(itemView) {
        var countText: TextView = itemView.findViewById<View>(ViewIds.salepage_list_count_title) as TextView
    }
}
