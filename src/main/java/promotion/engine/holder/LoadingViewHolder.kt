/*
 * Holder for a loading row; bind ignores the item.
 */
package promotion.engine.holder

import android.view.View

class LoadingViewHolder(view: View) : BaseViewHolder<Any>(view) {
    override fun bind(wrapper: Any, position: Int) {

    }
}
