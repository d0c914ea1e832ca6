/*
 * Hosts CouponMainFragment and forwards the main and sub tab from the activity's navigation args
 * into a CouponMainViewModel. This happens both on creation and on every new intent.
 */
package com.torlanix.module.coupon.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import couponmain.CouponMainViewModel
import navargs.navArgs

class CouponMainActivity : NyBaseContentFragmentActivity() {

    lateinit var viewModel: CouponMainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tabs are set before super.onCreate, so anything the base class does during creation
        // already finds them in the view model.
        viewModel = ViewModelProvider(this)[CouponMainViewModel::class.java]
        val args: CouponMainActivityArgs by navArgs()
        viewModel.setArgs(
            mainTab = args.mainTab,
            subTab = args.subTab,
        )
        super.onCreate(savedInstanceState)
    }

    override fun createInitialFragment(): Fragment {
        return CouponMainFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // For the same activity the provider returns the existing view model, so the newly read
        // tabs overwrite the earlier ones in it.
        viewModel = ViewModelProvider(this@CouponMainActivity)[CouponMainViewModel::class.java]
        val args: CouponMainActivityArgs by navArgs()
        viewModel.setArgs(
            mainTab = args.mainTab,
            subTab = args.subTab,
        )
    }
}
