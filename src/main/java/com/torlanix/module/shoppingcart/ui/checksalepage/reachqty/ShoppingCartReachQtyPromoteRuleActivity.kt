/*
 * Hosts ShoppingCartReachQtyPromoteRuleFragment, passing it the launch intent's bundle unchanged
 * as its arguments.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * The rules of a reach-quantity promotion (scheme_shoppingcart_reachqty_promote_rule): hosts
 * ShoppingCartReachQtyPromoteRuleFragment with the promotion PageNavigator passes.
 */
class ShoppingCartReachQtyPromoteRuleActivity : NyBaseContentFragmentActivity() {

    override fun createInitialFragment(): Fragment = ShoppingCartReachQtyPromoteRuleFragment().apply {
        // If the bundle extra is missing, the fragment's arguments are null.
        arguments = intent.getBundleExtra(REAL_ARGUMENT)
    }

    companion object {
        /**
         * The extra key whose bundle becomes the fragment's arguments.
         */
        const val REAL_ARGUMENT = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument"
    }
}
