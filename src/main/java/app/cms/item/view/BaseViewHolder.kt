package app.cms.item.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one CMS page row; CmsPageAdapter hands it the row's item to show.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: Any?)
}
