/*
 * Joins the brand tags into one spannable line with a full-width bar between neighbours, each bar
 * styled by a span tied to this holder.
 */
package viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import app.core.common.ui.adapter.BaseViewHolder
import com.torlanix.product.firstscreen.viewholder.BrandTagDividerSpan
import item.BrandTagItem

/** The brand tags of the sale page on one line, with a divider between each two. */
class BrandTagViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val tagsView: TextView = itemView as TextView

    override fun bind(item: Any, position: Int) {
        val data = item as BrandTagItem
        val text = SpannableStringBuilder()
        for (tag in data.brandTags) {
            // The builder is empty only before the first tag, so two tags give one divider and
            // none leads; an empty first tag also skips the next divider.
            if (text.isNotEmpty()) {
                val start = text.length
                text.append(" \uff5c ")
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing onto the tag appended right
                // after it.
                text.setSpan(BrandTagDividerSpan(this), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text.append(tag)
        }
        tagsView.text = text
    }
}
