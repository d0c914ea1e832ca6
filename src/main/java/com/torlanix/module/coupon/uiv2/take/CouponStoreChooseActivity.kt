/*
 * Opens a store-choosing screen for a coupon, built in Compose. The navigation argument is read
 * lazily from the intent extras and passed to ViewModelFactory when the view model is first
 * obtained in onCreate. After that, loadData is called and the content is composed with the view
 * model, the store selection and a bottom padding.
 */
package com.torlanix.module.coupon.uiv2.take

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.module.coupon.uiv2.transfer.ViewModelFactory
import helper.StoreChooserHelper
import androidx.navigation.NavArgsLazy

class CouponStoreChooseActivity : NyBaseActionBarActivity() {

    /**
     * This is resolved on first access, which happens in onCreate. It throws IllegalStateException
     * when the intent or its extras are null.
     */
    val args: CouponStoreChooseActivityArg by NavArgsLazy(CouponStoreChooseActivityArg::class) {
        intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    val storeChooserHelper = StoreChooserHelper(this)

    lateinit var viewModel: CouponStoreChooseViewModel

    /**
     * This is created on first read, which happens while setContent composes, and is then reused
     * on recomposition.
     */
    val storeSelection by lazy {
        storeChooserHelper.createStoreSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider keeps one view model per activity scope across configuration changes, so
        // the factory's args only take effect on first creation.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(args)
        ).get(CouponStoreChooseViewModel::class.java)
        // This runs on every onCreate, including recreations where the provider hands back the
        // existing view model.
        viewModel.loadData()
        setContent {
            // The bottom navigation height is passed as bottomPadding to CouponStoreChooseContent.
            val bottomBarHeight = dimensionResource(com.torlanix.R.dimen.bottom_navigation_view_height)
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                CouponStoreChooseContent(
                    viewModel = viewModel,
                    storeSelection = storeSelection,
                    bottomPadding = bottomBarHeight,
                )
            }
        }
    }
}
