/*
 * Base for address row holders, letting adapters bind any ListItem.
 */
package app.retailstore.address

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: ListItem<*>)
}
