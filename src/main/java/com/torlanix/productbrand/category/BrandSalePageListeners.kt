package com.torlanix.productbrand.category

import android.content.Context
import android.view.View
import ap.WalletLauncherFactory
import app.navigation.PageNavigator
import app.ui.radio.Navigator
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.views.NyBottomNavigationView

/** A tap on a product card opens its product page. */
class ProductClickListener(private val activity: BrandSalePageListActivity) : (SalePageShort) -> Unit {
    override fun invoke(page: SalePageShort) = Navigator.openProductPage(activity, page.SalePageId)
}

/** The coupons tab opens the shop's coupon list. */
class CouponTabItem(private val activity: BrandSalePageListActivity) : () -> Unit {
    override fun invoke() = PageNavigator.couponListTarget().open(activity)
}

/** The order tab opens the sort chooser. */
class SortItem(private val activity: BrandSalePageListActivity) : () -> Unit {
    override fun invoke() {
        activity.getViewModel().bottomBarState.shown.value = true
    }
}

/** Makes the page's bottom navigation, whose wallet tab opens the wallet. */
class BottomViewFactory(private val activity: BrandSalePageListActivity) : (Context) -> View {
    override fun invoke(context: Context): View = NyBottomNavigationView(context, null).apply {
        val walletLauncher = WalletLauncherFactory(activity).create()
        setOnWalletPageClickListener { walletLauncher.openMainActionPage() }
    }
}
