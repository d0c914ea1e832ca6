/*
 * Builds a pull-to-refresh coupon list screen for one coupon type. onCreate reads the type from
 * the arguments, and onCreateView uses it to assemble a key-in code view, a VIP member view and a
 * shop coupon list view, each wired to its own presenter. The VIP view sits at the top of an outer
 * linear layout, and the shop coupon view holds the key-in view and fills the rest. A refresh
 * reloads the shop coupons. Each resume submits any pending coupon code, reports the screen and
 * refetches the VIP display settings.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import appconfig.CouponType2
import appconfig.ShopConfig
import appcontext.AppContextProvider
import appstate.AppUtils
import baseres.StringRes2
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.retrofit.TorlaNixApiClient
import coupondata.CouponNavigator
import coupondata.VipSettingsMapper
import coupondi.CouponComponentHolder
import coupondi.CouponComponentImpl
import coupondi.CouponListComponentImpl
import couponres.CouponStringResources
import couponres.IdResources
import couponres.LayoutResources
import disposables.DisposableBag
import keyin.KeyInCouponPresenter
import keyin.KeyInCouponView
import shopcoupon.ShopCouponPresenter
import util.ApiCallHelper
import vipmember.VipMemberPresenter
import vipmember.VipMemberSettingsObserver
import vipmember.VipMemberView

open class CouponListFragment : PullToRefreshFragmentV3(), ShopCouponView.Callbacks {

    lateinit var couponView: KeyInCouponView
    lateinit var couponPresenter: KeyInCouponPresenter
    lateinit var vipMemberView: VipMemberView
    lateinit var vipMemberPresenter: VipMemberPresenter
    lateinit var shopCouponView: ShopCouponView
    lateinit var shopCouponPresenter: ShopCouponPresenter
    lateinit var couponNavigator: CouponNavigator
    lateinit var outerLinearLayout: LinearLayout

    /**
     * This stays null until onCreate reads it, and onCreateView dereferences it with !!, so a
     * fragment created without a type throws there.
     */
    var couponType: CouponType2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Arguments are required: a fragment without them throws here, and one whose bundle lacks
        // this key gets a null type.
        this.couponType =
            arguments!!.getSerializable("com.torlanix.module.coupon.ui.list.coupon.type") as CouponType2?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With attachToRoot set to true, inflate returns the refresh layout itself, so the lookup
        // below searches the whole refresh layout.
        val rootView = inflater.inflate(
            LayoutResources.fragment_coupon_list,
            this.createRefreshLayout(inflater, container),
            true
        )
        this.setupSwipeRefresh(CouponStringResources.coupon_area)
        val outerLinearLayout = rootView.findViewById<LinearLayout>(IdResources.outer_linear_layout)
        this.outerLinearLayout = outerLinearLayout
        // The cast throws a ClassCastException unless the holder contains a CouponComponentImpl.
        val fragmentComponent = (CouponComponentHolder.component as CouponComponentImpl).couponComponentImpl
        // One bag is shared by the view component and all presenters
        val disposableBag = DisposableBag()
        val viewComponent = CouponListComponentImpl(
            fragmentComponent,
            activity!!,
            false,
            disposableBag,
            this,
            this.couponType!!
        )

        this.couponView = viewComponent.keyInViewProvider.get()
        this.couponPresenter = fragmentComponent.couponServiceProvider.get()
            .let {
                KeyInCouponPresenter(
                    couponService = it,
                    couponView = viewComponent.keyInViewProvider.get(),
                    disposableBag = disposableBag,
                    fromEnableData = false,
                    sharePref = fragmentComponent.sharePreferenceProvider.get(),
                    tagManager = viewComponent.tagManager(),
                )
            }
        this.vipMemberView = viewComponent.vipMemberViewProvider.get()
        this.vipMemberPresenter = VipMemberPresenter(
            view = viewComponent.vipMemberViewProvider.get(),
            disposable = disposableBag,
            tagManager = viewComponent.tagManager(),
            couponType = this.couponType!!
        )
        this.shopCouponView = viewComponent.shopCouponViewProvider.get()

        // A null application context is turned into a NullPointerException instead of reaching the
        // presenter.
        this.shopCouponPresenter = ShopCouponPresenter(
            context = AppContextProvider.get().appModule.provideContext()
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method"),
            couponService = fragmentComponent.couponServiceProvider.get(),
            view = viewComponent.shopCouponViewProvider.get(),
            disposable = disposableBag,
            sharedPref = fragmentComponent.sharePreferenceProvider.get(),
            couponType = this.couponType!!,
            tagManager = viewComponent.tagManager(),
        )
        this.couponNavigator = fragmentComponent.couponNavigatorProvider.get()

        this.couponView.setPresenter(this.couponPresenter)
        this.vipMemberView.setPresenter(this.vipMemberPresenter)
        // Index 0 places the VIP view above everything else in the outer layout.
        this.outerLinearLayout.addView(this.vipMemberView, 0)
        // The key-in view is not added to the layout directly; it is handed to the shop coupon
        // view instead.
        this.shopCouponView.setKeyInView(this.couponView)
        this.shopCouponView.setPresenter(this.shopCouponPresenter)
        // A value of -1 is MATCH_PARENT, used here for both width and height.
        this.outerLinearLayout.addView(this.shopCouponView, LinearLayout.LayoutParams(-1, -1))

        this.finishRefreshSetup()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the views added in onCreateView, and the next onCreateView creates and adds new
        // ones.
        this.outerLinearLayout.removeAllViews()
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads only the shop coupons, while the VIP settings are refetched in
        // onResume.
        this.shopCouponPresenter.loadCoupons(false)
    }

    override fun onResume() {
        super.onResume()
        // A coupon code saved earlier is submitted once allowed, then always cleared
        with(couponPresenter) {
            val sharedPref = sharePreference
            // The block runs only when a code is stored, because a missing key returns the default
            // and skips it.
            if (!"".equals(
                    sharedPref.preferences.getString("com.torlanix.module.coupon.pending_code_coupon_code", ""),
                    ignoreCase = true
                )
            ) {
                val isLoggedIn = AppUtils.isLoggedIn()
                val preferences = sharedPref.preferences
                if (isLoggedIn) {
                    // When the user is logged out, the code is not submitted but is still removed
                    // below, so it is dropped.
                    submitCouponCode(preferences.getString("com.torlanix.module.coupon.pending_code_coupon_code", ""))
                }
                val editor = preferences.edit()
                editor.remove("com.torlanix.module.coupon.pending_code_coupon_code")
                editor.apply()
            }
        }

        with(shopCouponView) {
            // Only the CYTERO list reports a screen view, and other types send nothing.
            when (couponListLayout.type) {
                CouponType2.CYTERO -> tracker.sendScreen(
                    context.getString(StringRes2.ga_shop_cytero_list)
                )
                else -> {
                }
            }
            // This call is paired with the couponListLayout.onStop call in onStop.
            couponListLayout.onResume()
        }

        with(vipMemberPresenter) {
            val shopId = ShopConfig.getShopId()
            // Every resume refetches the VIP display settings for the current shop. single() emits
            // a default VIPMemberDisplaySettingsData when the stream completes empty, and the
            // subscription is kept in the presenter's disposableBag.
            disposableBag.add(
                ApiCallHelper.schedule(TorlaNixApiClient.client.service.getVIPMemberDisplaySettings(shopId))
                    .map(VipSettingsMapper.mapper)
                    .single(VIPMemberDisplaySettingsData())
                    .subscribeWith(VipMemberSettingsObserver(this))
            )
        }
    }

    override fun onStop() {
        super.onStop()
        this.shopCouponView.couponListLayout.onStop()
    }
}
