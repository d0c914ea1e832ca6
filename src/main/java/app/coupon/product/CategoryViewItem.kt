/*
 * Wraps a CategoryItem as a list row of the category view type, which the adapter binds with a
 * CategoryViewHolder; by default it holds a CategoryItemImpl around an empty Category.
 */
package app.coupon.product

import app.core.categorytree.tree.item.CategoryItem
import app.core.categorytree.tree.item.CategoryItemImpl
import app.coupon.product.CouponProductAdapter.ViewType
import com.torlanix.data.model.category.Category

class CategoryViewItem(
    data: CategoryItem = CategoryItemImpl(Category()),
    private val itemData: CategoryItem = data,
    private val viewType: Int = ViewType.CATEGORY.position
) : ListItem<Any> {
    override fun getItemData(): Any {
        return itemData
    }

    override fun getViewType(): Int {
        return viewType
    }
}
