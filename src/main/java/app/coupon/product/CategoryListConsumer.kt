/*
 * Turns the fetched categories into list items and shows or hides the category list depending on
 * the coupon. A category with id 0 is also sent to the view as the single category item. On either
 * path it clears the presenter's category failure flag before refreshing the view state.
 */
package app.coupon.product

import app.core.categorytree.tree.item.CategoryItemImpl
import com.torlanix.data.model.category.Category
import io.reactivex.functions.Consumer

class CategoryListConsumer(private val presenter: CouponProductPresenter) : Consumer<List<Category>> {
    override fun accept(categoryList: List<Category>) {
        val categoryItemList = ArrayList<CategoryItemImpl>()

        for (category in categoryList) {
            if (category.categoryId == 0) {
                presenter.view?.showCategoryItem(CategoryItemImpl(category))
            }
            categoryItemList.add(CategoryItemImpl(category))
        }

        // Categories show only when there is at least one and the coupon is not offline-only;
        // otherwise the list is dismissed.
        if (categoryItemList.isNotEmpty() && !presenter.isCouponCollectable(presenter.coupon)) {
            presenter.view?.showCategories(categoryItemList)

            presenter.categoryFailed = false
            presenter.refreshViewState()
            return
        }
        presenter.view?.dismissCategories()

        presenter.categoryFailed = false
        presenter.refreshViewState()
    }
}
