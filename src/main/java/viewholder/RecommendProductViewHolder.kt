/*
 * Lists recommended products' titles one per line, a null title giving an empty line; the whole
 * row is hidden when display is off or the list is empty.
 */
package viewholder

import android.view.View
import android.widget.TextView
import app.core.common.ui.adapter.BaseViewHolder
import com.torlanix.R
import item.RecommendProductItem

/** The products recommended beside this one, by title; hidden while display is off. */
class RecommendProductViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val productsView: TextView = itemView.findViewById<TextView>(R.id.viewholder_product_recommend_product_list)!!

    override fun bind(item: Any, position: Int) {
        val data = item as RecommendProductItem
        // Set both ways since holders are reused.
        itemView.visibility = if (data.display && data.wrapper.isNotEmpty()) View.VISIBLE else View.GONE
        productsView.text = data.wrapper.joinToString("\n") { it.Title ?: "" }
    }
}
