/*
 * Hosts the coupon screen: onCreate gets five view models from one activity-scoped provider, gives
 * three of them to the main view model, seeds the starting tab's filter option from the navigation
 * argument, starts a load and then sets Compose content with a pager over the tabs and a filter
 * panel. The same refresh() steps run on every onResume and whenever a filter is applied through
 * the FilterBinder. The view model wiring and option assignment happen before loadData(false) and
 * setContent.
 */
package com.torlanix.module.coupon.uiv2.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.navArgs
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import couponfilter.FilterViewModel
import couponlist.CouponListViewModel
import couponmain.CouponMainViewModel
import couponoption.CouponOption
import b4.CouponTab
import filterui.FilterContent
import keyin.FilterBinder
import keyin.KeyInViewModel
import mycoupon.MyCouponViewModel
import ap.WalletLauncherFactory
import com.torlanix.R

class CouponMainActivityV2 : NyBaseActionBarActivity() {
    lateinit var couponMainViewModel: CouponMainViewModel
    lateinit var couponListViewModel: CouponListViewModel
    lateinit var myCouponViewModel: MyCouponViewModel
    lateinit var filterViewModel: FilterViewModel
    lateinit var keyInViewModel: KeyInViewModel

    /**
     * Public and false until set from elsewhere; while true, every refresh() also calls reload()
     * after refreshData().
     */
    var needsRefresh = false
    /**
     * Built during field initialization, before onCreate, with this activity passed in.
     */
    val activityHolder: WalletLauncherFactory = WalletLauncherFactory(this)

    /**
     * Lazy, so create() runs on first access rather than while the activity is being constructed.
     */
    val mainViewModelLazy = lazy {
        activityHolder.create()
    }

    companion object {
        /** Fills the filter values that the argument leaves unset from the tab's default option. */
        @JvmStatic
        fun resolveFilterOption(default: CouponOption, arg: CouponMainActivityV2Arg): CouponOption {
            // Example: an argument that sets only sort gives the default's couponType,
            // couponTypeId, channel and channelId together with the argument's sort.
            return CouponOption(
                couponType = arg.couponType ?: default.couponType,
                couponTypeId = arg.customTypeId?.toLong() ?: default.couponTypeId,
                channel = arg.channel ?: default.channel,
                channelId = arg.customCatalogId?.toLong() ?: default.channelId,
                sort = arg.sort ?: default.sort,
            )
        }

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The delegate reads the argument lazily, on first use in the when below.
        val args by navArgs<CouponMainActivityV2Arg>()

        // Activity-scoped, so after recreation get() returns the retained instances rather than
        // new ones.
        val vmProvider = ViewModelProvider(
            this,
            ViewModelFactoryProvider(this),
        )

        couponMainViewModel = vmProvider.get<CouponMainViewModel>()
        couponListViewModel = vmProvider.get<CouponListViewModel>()
        myCouponViewModel = vmProvider.get<MyCouponViewModel>()
        filterViewModel = vmProvider.get<FilterViewModel>()
        keyInViewModel = vmProvider.get<KeyInViewModel>()

        // Reassigned on every onCreate, so after recreation the main view model again points at
        // the current instances.
        couponMainViewModel.couponListViewModel = couponListViewModel
        couponMainViewModel.myCouponViewModel = myCouponViewModel
        couponMainViewModel.keyInViewModel = keyInViewModel

        // Applying a filter runs the same refresh steps as onResume, so results reload without
        // the activity pausing.
        val onFilterApply: () -> Unit = { refresh() }

        // Only resets the init state, unlike onFilterApply, which also refreshes data and may
        // reload.
        val onRefreshData: () -> Unit = {
            couponMainViewModel.resetInitState()
        }

        val filterBinder = FilterBinder(
            this,
            keyInViewModel,
            onFilterApply,
            onRefreshData,
        )

        // Only these two tabs get a resolved option; any other tab leaves both view models'
        // options untouched.
        when (args.tab) {
            CouponTab.CollectedCouponList -> myCouponViewModel.option =
                resolveFilterOption(CouponOption.collectedCouponListDefault, args)
            CouponTab.CouponList -> couponListViewModel.option =
                resolveFilterOption(CouponOption.couponListDefault, args)
            else -> Unit
        }

        couponMainViewModel.loadData(false)

        setContent {
            val bottomHeight = dimensionResource(id = R.dimen.bottom_navigation_view_height)

            // The pager's pages follow CouponTab.entries order, so the starting page is the index
            // of args.tab.
            val pagerState = rememberPagerState(
                initialPage = CouponTab.entries.indexOf(args.tab),
                pageCount = { CouponTab.entries.size },
            )

            val scope = rememberCoroutineScope()

            ConstraintLayout(
                modifier = Modifier.fillMaxSize(),
            ) {
                ContentComposable(this@CouponMainActivityV2, bottomHeight, pagerState, filterBinder, scope)
            }
            FilterContent(filterVm = filterViewModel)
        }
    }

    /**
     * onResume also follows the first onCreate, so a new screen runs refresh() right after
     * loadData(false).
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Order matters: state is reset before refreshData(), and reload() comes last and only when
     * needsRefresh is true.
     */
    private fun refresh() {
        couponMainViewModel.resetInitState()
        couponMainViewModel.refreshData()

        if (needsRefresh) {
            couponMainViewModel.reload()
        }
    }
}
