/*
 * Forwards a category row click, with its bound data, to the holder's listener.
 */
package promotion.engine.holder

import android.view.View

class CategoryClickListener(private val holder: CategoryViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onCategoryClick(holder.mData)
    }
}
