/*
 * Holds the row views that SalePageCategoryGridAdapter creates and binds: a product card, a header
 * banner and a count line. The adapter stores the bound CategoryItem in each holder's item field
 * during binding. The click listeners set up at construction read that field, so a click acts on
 * whichever row the recycled holder shows at that moment. Product clicks go to the supplied
 * ItemClickListener, and banner clicks log an analytics event and post the banner data on the
 * default EventBus.
 */
package app.salepage.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.GaEventTracker
import app.core.StringResources
import app.core.ViewIds
import app.salepage.category.ProductCardData
import app.salepage.data.SalePageData
import app.ui.radio.Navigator
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import de.greenrobot.event.EventBus

/**
 * Holders for SalePageCategoryGridAdapter, mirroring ProductItemViewHolder but for product card
 * views.
 */
sealed class ProductCardViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    class ProductViewHolder(
            itemView: ProductCardComponentView,
            var listener: ItemClickListener?,
            from: String,
            viewTypeForTraking: String
    ) : ProductCardViewHolder<ProductCardData>(itemView) {

        var item: CategoryItem<ProductCardData>? = null

        init {
            itemView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View) {
                    item?.run {
                        // adapterPosition is read at click time, so it gives the row's current
                        // place, with any header or count rows before it counted.
                        listener?.onItemClicked(data.id, data.title, adapterPosition)
                    }
                }
            })
            itemView.setTracking(viewTypeForTraking)
        }
    }

    class HeaderViewHolder(itemView: View) : ProductCardViewHolder<LayoutTemplateData>(itemView) {
        val imageView: ImageView
        var item: CategoryItem<LayoutTemplateData>? = null

        init {
            // This global flag is set to true whenever any header holder is built, and nothing
            // here resets it, so it only records that a banner holder was made at some point.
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

    class CountViewHolder(itemView: View) : ProductCardViewHolder<SalePageData>(itemView) {
        var countText: TextView = itemView.findViewById<View>(ViewIds.salepage_list_count_title) as TextView
    }
}
