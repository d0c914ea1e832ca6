/*
 * Fallback holder; bind only casts the item, throwing on non-PromotionItem values.
 */
package promotion.engine.holder

import android.view.View
import promotion.engine.model.PromotionItem

class UnknownViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
    override fun bind(wrapper: Any, position: Int) {
        wrapper as PromotionItem<*>
    }
}
