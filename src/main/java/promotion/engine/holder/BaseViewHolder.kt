/*
 * RecyclerView holder base; subclasses fill views from an item and position.
 */
package promotion.engine.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(wrapper: T, position: Int)
}
