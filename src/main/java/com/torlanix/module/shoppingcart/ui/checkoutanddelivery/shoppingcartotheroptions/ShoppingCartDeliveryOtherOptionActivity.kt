/*
 * Hosts DeliveryOtherOptionFragment in a single-fragment activity. It copies the launch intent's
 * position into the fragment's selected_position argument, and OtherOptionBackListener handles the
 * back button.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.activity.SingleFragmentActivity
import app.shoppingcart.checkout.delivery.DeliveryOtherOptionFragment
import app.shoppingcart.checkout.delivery.OtherOptionBackListener

/**
 * The checkout's "other delivery options" (scheme_shoppingcart_delivery_other_potion): hosts
 * DeliveryOtherOptionFragment for the shipping type at the position PageNavigator passes.
 */
class ShoppingCartDeliveryOtherOptionActivity : SingleFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackClickListener(OtherOptionBackListener(this))
    }

    override fun createFragment(): Fragment = DeliveryOtherOptionFragment().apply {
        arguments = Bundle().apply {
            // If the intent lacks the extra, the position defaults to 0.
            putInt("selected_position", intent.getIntExtra(POSITION, 0))
        }
    }

    companion object {
        /**
         * The intent that opens this activity must put the position under exactly this key; any
         * other key leaves the position at 0.
         */
        const val POSITION = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position"
    }
}
