package com.torlanix.module.shoppingcart.ui.payready

import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.util.FeatureToggle
import com.torlanix.R
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import o2.ShopConfig

/**
 * The pay step's page (scheme_shoppingcart_pay_ready, which PageNavigator.shoppingCartPayReadyTarget
 * sends for a pay-return link): the global shop's or the Taiwan shop's pay-ready fragment, on the
 * link's url, as the checkout shows it.
 */
class ShoppingCartPayReadyActivity : NyBaseContentFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As in the cart's content frame, an enabled FeatureToggle fragment (the finish page's
        // question, a web page going back) takes the back press that the base activity hands on.
        onBackPressedDispatcher.addCallback(this) {
            if ((supportFragmentManager.findFragmentById(R.id.content_frame) as? FeatureToggle)?.isEnabled() != true) {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun createInitialFragment(): Fragment {
        val bundle = Bundle().apply { putString("com.torlanix.extra.url", intent.getStringExtra(URL)) }
        val fragment: Fragment = if (ShopConfig.isGlobalShop) {
            GlobalPayReadyFragment()
        } else {
            TaiwanPayReadyFragment().apply { bundle.putBoolean("reinit.cookie.with.adtrack.id", true) }
        }
        return fragment.apply { arguments = bundle }
    }

    companion object {
        const val URL = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url"
    }
}
