/*
 * Holder for a placeholder row; bind ignores the item.
 */
package promotion.engine.holder

import android.view.View

class PlaceholderViewHolder(view: View) : BaseViewHolder<Any>(view) {
    override fun bind(wrapper: Any, position: Int) {

    }
}
