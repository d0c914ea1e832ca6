package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.activity.SingleFragmentActivity
import app.shoppingcart.checkout.store.StoreBackListener
import app.shoppingcart.checkout.store.StoreListFragment

/**
 * The pickup stores a checkout's store pickup can go to (scheme_shoppingcart_store_list, from the
 * shipping type's store list link): hosts StoreListFragment.
 */
class ShoppingCartStoreListActivity : SingleFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackClickListener(StoreBackListener(this))
    }

    override fun createFragment(): Fragment = StoreListFragment()
}
