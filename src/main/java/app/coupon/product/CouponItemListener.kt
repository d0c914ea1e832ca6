/*
 * Routes user actions from the coupon product list to dialogs, pages and the fragment's category
 * picker. Each handler reads what it needs from the fragment it was built with, so that fragment's
 * state must be ready before the adapter delivers events.
 */
package app.coupon.product

import app.cms.config.AppConfig
import app.navigation.PageNavigator
import app.resources.StringIds
import app.theme.showCouponDialog
import app.ui.radio.Navigator
import app.action.wrapper.ActivityNavigator
import app.core.categorytree.tree.item.CategoryItem
import app.salepage.data.SalePageData
import coupon.repository.CouponRepository
import cytero.model.CyteRoItem

class CouponItemListener(private val fragment: CouponProductFragment) : CouponProductAdapter.Listener {
    override fun onCouponClick(coupon: CyteRoItem) {
        val context = fragment.context
        // The dialog needs a context, so a click that arrives after the fragment has detached does
        // nothing.
        if (context != null) {
            showCouponDialog(
                context,
                fragment.getString(StringIds.coupon_offline_dialog_confirm_use_msg),
                CouponRepository.getOfflineStoreText(context, coupon, false),
                {
                    // Runs only when the dialog's confirm callback fires, and reuses the context
                    // captured when the dialog was shown.
                    PageNavigator.openCouponOfflineUse(
                        context,
                        coupon.couponId,
                        coupon.exchangeLocationIdValue,
                        "com.torlanix.module.coupon.ui.use.offline.use",
                        "coupon"
                    )
                }
            )
        }
    }

    override fun onCouponAction(coupon: CyteRoItem) {
        PageNavigator.openCouponDetailDescription(
            fragment.context,
            coupon.couponId,
            coupon.exchangeLocationIdValue,
            fragment.fromSource
        )
    }

    override fun onCategoryClick(categoryWrapper: CategoryItem) {
        // The category is selected before the dialog is shown, so the picker opens on the clicked
        // category; if the dialog is null, both calls are skipped.
        fragment.categoryPickerDialog?.categoryTree?.selectCategory(categoryWrapper.category.categoryId)
        fragment.categoryPickerDialog?.dialog?.show()
    }

    override fun onSalePageClick(data: SalePageData, position: Int) {
        if (fragment.isFromShoppingCart()) {
            Navigator.openProductPage(
                fragment.activity,
                data.id
            )
        } else {
            Navigator.openProductPage(
                fragment.activity,
                data.id
            )
        }
    }

    override fun onEmptyClick() {
        // The route for the configured shop id is run as an activity navigation, using the
        // fragment's context.
        val action = Navigator.createShopListRoute(AppConfig.instance.getShopId())
        (action as ActivityNavigator).run(fragment.context)
    }
}
