package viewholder

import android.view.View
import android.widget.TextView
import app.core.common.ui.adapter.BaseViewHolder
import item.SmartTagModuleItem

/** The smart tags of the sale page, one per line with the values under it. */
class SmartTagModuleViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val tagsView: TextView = itemView as TextView

    override fun bind(item: Any, position: Int) {
        val data = item as SmartTagModuleItem
        tagsView.text = data.tags.joinToString("\n") { tag -> tag.text + ": " + tag.textList.filterNotNull().joinToString(", ") }
    }
}
