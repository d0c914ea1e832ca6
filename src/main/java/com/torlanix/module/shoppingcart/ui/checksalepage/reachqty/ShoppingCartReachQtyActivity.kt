package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * A cart promotion of the reach-quantity kind (scheme_shoppingcart_reachqty): hosts
 * ShoppingCartReachQtyFragment for the promotion PageNavigator passes; the fragment hears back.
 */
class ShoppingCartReachQtyActivity : NyBaseContentFragmentActivity() {

    override fun createInitialFragment(): Fragment = ShoppingCartReachQtyFragment().apply {
        arguments = Bundle().apply {
            putInt("promotion_id", intent.getIntExtra(PROMOTION_ID, 0))
        }
    }

    companion object {
        const val PROMOTION_ID = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId"
    }
}
