/*
 * Shows the applicable-activities title with the item's count filled into a string resource; the
 * item view itself must be a TextView, or the cast at construction throws.
 */
package viewholder

import android.view.View
import android.widget.TextView
import app.core.common.ui.adapter.BaseViewHolder
import com.torlanix.R
import item.ApplicableActivityHeaderItem

/** Title of the applicable activities, with how many there are. */
class ApplicableActivityHeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val titleView: TextView = itemView as TextView

    override fun bind(item: Any, position: Int) {
        val data = item as ApplicableActivityHeaderItem
        titleView.text = itemView.context.getString(R.string.product_applicable_activity_title, data.totalQuantity)
    }
}
