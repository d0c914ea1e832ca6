package app.shoppingcart.salepage.click

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.bridge.theme.CartApi
import app.cms.config.AppConfig
import app.core.ShopApp
import app.rx.DisposableHolder

/**
 * A page of the cart: it reads the stored cart, titles the cart's action bar, and drops its
 * requests when it goes away.
 */
open class ShoppingCartBaseFragment : Fragment() {

    val disposableHolder = DisposableHolder()

    val mIShoppingCartDataManager: CartApi
        get() = ShopApp.instance.cartApi

    fun getShopId(): Int = AppConfig.getShopId()

    fun setActionBarTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    override fun onDestroy() {
        disposableHolder.disposables.clear()
        super.onDestroy()
    }
}
