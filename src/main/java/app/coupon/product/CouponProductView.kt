/*
 * Declares what a coupon product screen must provide: a title, content, empty, login, retry and
 * network-error states, a coupon and its status, a category list and the selected category, paged
 * sale pages with a hasNext flag, progress and loading indicators, error and collect-failure
 * messages, and control of the list, dialog and scroll position.
 */
package app.coupon.product

import app.core.categorytree.tree.item.CategoryItem
import app.salepage.data.SalePageData
import com.torlanix.module.coupon.service.CollectCouponException
import cytero.model.CyteRoItem

interface CouponProductView {
    fun showTitle(title: String)

    fun showContent()

    fun showEmpty()

    fun showLoginPrompt()

    fun showRetry()

    fun refresh()

    fun showCoupon(item: CyteRoItem)

    fun showCategories(category: List<CategoryItem>)

    fun showCategoryItem(categoryItem: CategoryItem)

    fun showSalePages(items: List<SalePageData>, hasNext: Boolean)

    fun showNetworkError()

    fun clearList()

    fun updateCoupon(coupon: CyteRoItem)

    fun showErrorMessage(message: String)

    fun setCouponStatus(cyteRoItem: CyteRoItem)

    fun showProgress()

    fun hideProgress()

    fun onLoadMore()

    fun dismissDialog()

    fun showCollectError(e: CollectCouponException)

    fun scrollToTop()

    fun dismissCategories()

    fun hideLoading()
}
