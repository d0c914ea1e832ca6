/*
 * Binds one applicable-activity row: the tag text as given, the title passed through the price
 * formatter, and a divider hidden on the row flagged as last. Each view is looked up once at
 * construction, and a missing id throws there.
 */
package viewholder

import activityitem.ApplicableActivityDetailItem
import android.view.View
import android.widget.TextView
import app.core.common.ui.adapter.BaseViewHolder
import app.price.PriceFormatHelper
import com.torlanix.R

/** One applicable activity: its tag and its title; the last row shown has no divider. */
class ApplicableActivityDetailViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val tagView: TextView = itemView.findViewById<TextView>(R.id.viewholder_product_applicable_activity_tag_textview)!!
    val titleView: TextView = itemView.findViewById<TextView>(R.id.viewholder_product_applicable_activity_title_textview)!!
    val divider: View = itemView.findViewById<View>(R.id.viewholder_product_applicable_activity_divider)!!

    override fun bind(item: Any, position: Int) {
        val data = item as ApplicableActivityDetailItem
        tagView.text = data.model.tagText
        titleView.text = PriceFormatHelper.formatPricesIn(data.model.title)
        // Rows are recycled, so visibility is set both ways; setting only GONE would leave a
        // reused row without its divider.
        divider.visibility = if (data.isLastItem) View.GONE else View.VISIBLE
    }
}
