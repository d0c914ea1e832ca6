package app.coupon.product.holder

import android.view.View
import app.core.categorytree.tree.item.CategoryItem

/** A tap on the category row opens the category picker. */
class CategoryClickListener(private val holder: CategoryViewHolder, private val item: CategoryItem) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.onCategoryClick(item)
    }
}
