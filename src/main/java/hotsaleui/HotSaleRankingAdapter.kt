/*
 * A ListAdapter for ProductCardItem that uses the trace_salepage_item layout and reuses its notice
 * view for the rank. Rows show the card's title, formatted price and image. A tap hides the host's
 * floating toolbox and then routes to the product by pid from the fragment's activity. DIFF
 * matches cards by pid.
 */
package hotsaleui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import a4.RouteBuilder
import app.core.toolbox.FloatingToolboxHost
import app.price.PriceFormatHelper
import app.util.ImageLoader
import com.torlanix.R
import productcard.ProductCardItem

/**
 * The ranking's rows: rank, picture, name and price of each product card; a tap opens the
 * product, hiding the host's floating toolbox first.
 */
class HotSaleRankingAdapter(private val fragment: Fragment, private val host: FloatingToolboxHost) :
    ListAdapter<ProductCardItem, HotSaleRankingAdapter.Holder>(DIFF) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.trace_item_image)
        val title: TextView = view.findViewById(R.id.trace_item_title)
        val price: TextView = view.findViewById(R.id.trace_item_price)
        /**
         * The layout's notice field holds the rank number here.
         */
        val rank: TextView = view.findViewById(R.id.trace_item_notice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.trace_salepage_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = getItem(position)
        // The rank is the 1-based list position, so it follows the submitted order: position 0
        // shows 1.
        holder.rank.text = "${position + 1}"
        holder.title.text = card.title
        // The price goes through the app's default price formatter instead of the raw number.
        holder.price.text = PriceFormatHelper.newDefaultFormatter(card.price).toString()
        ImageLoader.getInstance(holder.itemView.context).displayImage(card.imageUrl, holder.image)
        holder.itemView.setOnClickListener {
            // Runs before navigate, so the toolbox is already hidden when the product screen
            // opens.
            host.hideFloatingToolbox()
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // when the row is tapped.
            RouteBuilder.productIdRoute(card.pid, false).navigate(fragment.requireActivity(), null)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ProductCardItem>() {
            // Cards with the same pid count as the same row, so an updated card is rebound in
            // place.
            override fun areItemsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem) = oldItem.pid == newItem.pid
            override fun areContentsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem) = oldItem == newItem
        }
    }
}
