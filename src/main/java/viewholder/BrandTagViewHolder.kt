package viewholder

import android.view.View
import android.widget.TextView
import app.core.common.ui.adapter.BaseViewHolder
import item.BrandTagItem

/** The brand tags of the sale page on one line. */
class BrandTagViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val tagsView: TextView = itemView as TextView

    override fun bind(item: Any, position: Int) {
        val data = item as BrandTagItem
        tagsView.text = data.brandTags.joinToString("  |  ")
    }
}
