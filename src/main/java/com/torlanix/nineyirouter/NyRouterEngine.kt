/*
 * Holds the app's route tables and starts routes. A caller gets a RouteMeta (RouteLookup reads the
 * routes table and the determiners here), then navigate builds its interceptor list, with the
 * global ones first and then the route's own, created by reflection from class names, and runs
 * them through an InterceptorChain. Once the chain lets the route through, start opens it by its
 * type: an activity by class name, a fragment inside the FRAGMENT_HOLDER activity, or a
 * RouteDestination instance. There is one engine per process, built by init on the application
 * context; getInstance throws until init has run.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import chain.InterceptorChain
import com.torlanix.base.router.LowMemoryGlobalInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.exception.InitException
import handler.RouteHandler
import router.NavCallback
import router.RouteDestination
import routecore.BeforeStartListener
import routecore.RouteType
import sh.NotifyRouteDeterminer

/**
 * The router: the table of route keys and their destinations, the determiners that turn targets
 * into routes, and the start of a route through its interceptors.
 */
class NyRouterEngine private constructor(val context: Context) {

    /** Asked before each interceptor; every route passes by default. */
    var beforeStart = BeforeStartListener { true }

    /**
     * Come before each route's own interceptors on every navigate; the list is fixed when the
     * engine is built.
     */
    private val globalInterceptors: List<RouteInterceptor> = listOf(LowMemoryGlobalInterceptor())

    /**
     * The context given here, not the engine's application context, is the one start uses, so an
     * Activity caller can receive a result through the route's request code.
     */
    fun navigate(context: Context, route: RouteMeta, callback: NavCallback?) {
        // Set before the chain runs, so interceptors can read the caller's context from the route.
        route.context = context
        // Each interceptor gets this handler. It starts a route through the same start call that
        // the chain's last step uses, with this call's context and callback.
        val handler = RouteHandler { start(context, it, callback) }
        // Each class name in destInterceptors must be a RouteInterceptor with an accessible
        // no-argument constructor, or Class.forName, newInstance or the cast throws here before
        // any interceptor runs. Fresh instances are made on every call. For a route built with
        // LOGIN the order is LowMemoryGlobalInterceptor, then the login interceptor.
        val interceptors = globalInterceptors +
            route.destInterceptors.map { Class.forName(it).getDeclaredConstructor().newInstance() as RouteInterceptor }
        // Handlers are set before proceed, so every interceptor already has one when the chain
        // reaches it.
        interceptors.forEach { it.handler = handler }
        // The last lambda is the chain's final step: it starts the route that the chain hands it.
        InterceptorChain(interceptors, beforeStart) { start(context, it, callback) }.proceed(route)
    }

    private fun start(context: Context, route: RouteMeta, callback: NavCallback?) {
        // Set again because the route arriving here can come from an interceptor's handler rather
        // than straight from navigate.
        route.context = context
        when (route.type) {
            // The class name is resolved in the calling context's own package, and route.args
            // become the activity's extras.
            RouteType.ACTIVITY -> startActivity(context, route, Intent().setClassName(context, route.name).putExtras(route.args))
            // A fragment route opens the holder activity, passing the fragment's class name and
            // its arguments wrapped in ContentRedirectActivityArgs rather than as plain extras.
            RouteType.FRAGMENT -> startActivity(
                context, route,
                Intent().setClassName(context, FRAGMENT_HOLDER)
                    .putExtras(ContentRedirectActivityArgs(route.name, route.args).toBundle())
            )
            // The destination class needs an accessible no-argument constructor; the new instance
            // gets route.args and starts itself with the caller's context.
            RouteType.DESTINATION -> (Class.forName(route.name).getDeclaredConstructor().newInstance() as RouteDestination)
                .apply { arguments = route.args }
                .start(context)
            // An unknown route is logged and returns early, so the callback gets no onArrival for
            // it.
            RouteType.UNKNOWN -> {
                Log.w("NyRouterEngine", "no route for ${route.key}")
                return
            }
        }
        // Runs for every type but UNKNOWN, right after the start call returns, which is before the
        // new screen is shown.
        callback?.onArrival(route)
    }

    /**
     * Chooses the start call from the kind of context and whether a result is wanted.
     */
    private fun startActivity(context: Context, route: RouteMeta, intent: Intent) {
        val requestCode = route.requestCode
        when {
            // A request code, for example 100, makes the starting Activity get its result with
            // that code; a null code means no result is wanted.
            context is Activity && requestCode != null -> context.startActivityForResult(intent, requestCode)
            // An Activity caller opens the new screen in its own task.
            context is Activity -> context.startActivity(intent)
            else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** Where a route goes: its start type, the class started, and its own interceptors. */
    class Entry(val type: RouteType, val className: String, val interceptors: List<String> = emptyList())

    /**
     * Holds the single engine and the static tables. The tables need no init, but lookup by target
     * reads getInstance().context.
     */
    companion object {
        /** Shows the fragment that ContentRedirectActivityArgs names. */
        const val FRAGMENT_HOLDER = "com.torlanix.ContentFragmentHolderActivity"

        /**
         * The login interceptor as a class name; routes that need it list it among their own
         * interceptors, and navigate loads it by reflection.
         */
        private const val LOGIN = "com.torlanix.base.router.LoginInterceptor"
        /**
         * Route key prefixes: a key is a prefix plus a name, so ARGS + "MainActivity" gives
         * "com.torlanix.base.router.args.MainActivity".
         */
        private const val ARGS = "com.torlanix.base.router.args."
        private const val ARGSGEN = "com.torlanix.nineyirouter.routeargs.argsgen."

        /**
         * Volatile, so a thread that reads instance outside the lock in init sees a fully built
         * engine.
         */
        @Volatile
        private var instance: NyRouterEngine? = null

        /**
         * Double-checked: the first read takes no lock, and the second check inside synchronized
         * stops two threads from both building an engine. Later calls return the first engine and
         * ignore their context. The application context is kept, so the engine holds no Activity.
         */
        @JvmStatic
        fun init(context: Context): NyRouterEngine =
            instance ?: synchronized(this) { instance ?: NyRouterEngine(context.applicationContext).also { instance = it } }

        /**
         * Lets callers check before calling getInstance, which throws instead.
         */
        @JvmStatic
        fun existInstance(): Boolean = instance != null

        /**
         * Throws InitException until init has run.
         */
        @JvmStatic
        fun getInstance(): NyRouterEngine = instance ?: throw InitException("NyRouterCore::Init::Invoke init(context) first!")

        /**
         * Builders for table entries: the varargs become the entry's interceptor class names in
         * the given order, so activity(name, LOGIN) gives an ACTIVITY entry with one interceptor.
         */
        private fun activity(className: String, vararg interceptors: String) = Entry(RouteType.ACTIVITY, className, interceptors.toList())
        private fun fragment(className: String, vararg interceptors: String) = Entry(RouteType.FRAGMENT, className, interceptors.toList())

        /** Route keys named by the code and their destinations. */
        val routes: Map<String, Entry> = mapOf(
            "com.torlanix.ContentFragmentHolderActivity" to activity(FRAGMENT_HOLDER),
            "com.torlanix.nineyirouter.ExternalDestination" to Entry(RouteType.DESTINATION, "com.torlanix.nineyirouter.ExternalDestination"),
            "com.torlanix.base.router.FDLDestination" to Entry(RouteType.DESTINATION, "com.torlanix.base.router.FDLDestination"),
            ARGS + "MainActivity" to activity("com.torlanix.MainActivity"),
            ARGS + "ProductPageActivity" to activity("com.torlanix.product.ProductPageActivity"),
            ARGS + "SalePageListFragment" to fragment("app.salepage.category.CategoryListFragment"),
            ARGS + "PxSalePageListMainFragment" to fragment("com.torlanix.px.salepagelist.PxSalePageListMainFragment"),
            ARGS + "O2OLocationListFragment" to fragment("com.torlanix.o2oshop.newlocation.O2OLocationListFragment"),
            ARGS + "RewardPointTabFragment" to fragment("com.torlanix.reward.RewardPointTabFragment"),
            ARGS + "IxroRixListFragment" to fragment("com.torlanix.ixrorix.IxroRixListFragment"),
            ARGS + "BindingFavoriteLocationFragment" to fragment("com.torlanix.web.BindingFavoriteLocationFragment"),
            ARGS + "FeverSocialWebFragment" to fragment("com.torlanix.web.FeverSocialWebFragment"),
            ARGS + "PayPromotionWebFragment" to fragment("com.torlanix.product.deliverypayment.PayPromotionWebViewFragment"),
            ARGS + "MyInvoiceDetailFragment" to fragment("com.torlanix.web.MyInvoiceDetailFragment"),
            ARGS + "LocationRefereeListFragment" to fragment("com.torlanix.settings.referee.LocationRefereeListFragment"),
            ARGS + "PayLaterDeclarationFragment" to fragment("com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.PayLaterDeclarationFragment"),
            ARGS + "QuickCheckoutWebFragment" to fragment("com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutWebFragment"),
            ARGS + "StoreStockQueryFragment" to fragment("com.torlanix.storestock.StoreStockQueryFragment"),
            ARGS + "StoreStockQueryResultFragment" to fragment("com.torlanix.storestock.result.StoreStockQueryResultFragment"),
            ARGS + "brands.BrandListFragment" to fragment("com.torlanix.productbrand.list.BrandListFragment"),
            ARGS + "brands.BrandSalePage" to activity("com.torlanix.productbrand.category.BrandSalePageListActivity"),
            ARGS + "BarcodeScannerActivity" to activity("com.torlanix.scan.BarcodeScannerActivity", LOGIN),
            ARGS + "BrivaNorSettingActivity" to activity("com.torlanix.brivanor.membersetting.BrivaNorSettingActivity", LOGIN),
            ARGS + "MemberCardManagerActivity" to activity("com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity", LOGIN),
            ARGS + "ShoppingCartActivity" to activity("com.torlanix.module.shoppingcart.ui.ShoppingCartActivity", LOGIN),
            ARGS + "ScanResultActivity" to activity("com.torlanix.scan.ScanResultActivity"),
            ARGS + "SearchPageActivity" to activity("com.torlanix.search.SearchPageActivity"),
            ARGS + "WalletWelcomeActivity" to activity("com.torlanix.wallet.WalletWelcomeActivity"),
            ARGS + "coupon.CouponMainActivityV2" to activity("com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2"),
            ARGS + "coupon.CouponStoreChooseActivity" to activity("com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity"),
            ARGS + "CouponPointExchangeListActivity" to activity("com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity", LOGIN),
            ARGS + "RegularOrderFragment" to fragment("com.torlanix.web.RegularOrderFragment"),
            ARGS + "MyLocationBooksFragment" to fragment("com.torlanix.web.MyLocationBooksFragment"),
            ARGS + "CateringReservationDetail" to fragment("com.torlanix.web.CateringReservationDetailFragment"),
            ARGS + "WebActivity" to activity("com.torlanix.web.WebViewContentActivity"),
            ARGS + "ShoppingGuideFragment" to fragment("com.torlanix.web.ShoppingGuideFragment"),
            ARGS + "QuestionInsert" to fragment("app.shop.web.QuestionInsertFragment"),
            ARGS + "MyTradesOrder" to fragment("app.ui.query.QueryFragment"),
            ARGS + "MyTradesDetail" to fragment("com.torlanix.web.MyTradesOrderDetailFragment"),
            ARGS + "MyTradesDetailV2" to fragment("com.torlanix.web.MyTradesOrderDetailV2Fragment"),
            ARGS + "MemberLoyaltyPoint" to fragment("com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment", LOGIN),
            ARGS + "ChangePasswordConfirmFragment" to fragment("com.torlanix.brivanor.ChangePasswordConfirmFragment", LOGIN),
            ARGS + "BrivaNorFragmentEntryV3" to fragment("app.brivanor.data.BrivaNorFragment"),
            ARGS + "MemberCardPrivacyPolicy" to fragment("com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment"),
            ARGS + "virtualproduct.VirtualProduct" to fragment("com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment"),
            ARGS + "HotSaleRankingActivity" to activity("com.torlanix.module.hotsale.HotSaleRankingActivity"),
            ARGS + "ProductMainFragment" to activity("com.torlanix.product.ProductPageActivity"),
            ARGSGEN + "ShopCouponDetailActivity" to activity("com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailActivity"),
            ARGSGEN + "CouponProductActivity" to activity("com.torlanix.module.coupon.ui.product.CouponProductActivity"),
            ARGSGEN + "CouponDetailActivity" to activity("com.torlanix.module.coupon.ui.detail.CouponDetailActivity"),
            ARGSGEN + "CouponSelectStoreWebViewFragment" to fragment("com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment"),
            ARGSGEN + "LoginMainActivity" to activity("com.torlanix.module.login.LoginMainActivity"),
            ARGSGEN + "LoginChecksumFragment" to fragment("app.login2.LoginChecksumFragment"),
            ARGSGEN + "SocialSignInRegisterFragment" to fragment("com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment"),
            ARGSGEN + "LoginThirdPartyPhoneVerifyFragment" to Entry(RouteType.DESTINATION, "app.login.fragment.PhoneVerifyDestination"),
        )

        /** Asked in this order; the first that takes a target gives its route (numeric product ids before product codes; the regex determiner, which takes every URL, last). */
        val determiners: List<NotifyRouteDeterminer<*>> = listOf(
            com.torlanix.router.ProductPageLayoutDeterminer,
            com.torlanix.router.InVoiceDetailDeterminer,
            com.torlanix.router.MyTradesOrderRefDeterminer,
            com.torlanix.router.InVoiceDetailV2Determiner,
            com.torlanix.router.MyTradesOrderDetailNotifyDeterminer,
            com.torlanix.router.MyTradesOrderDetailV2NotifyDeterminer,
            com.torlanix.router.PXSalePageListMallRefUrlDeterminer,
            com.torlanix.router.PXSalePageListNotifyDeterminer,
            com.torlanix.router.PXSalePageListShopRefUrlDeterminer,
            com.torlanix.router.PXSalePageListUrlDeterminer,
            com.torlanix.router.O2OLocationListShopLayoutTemplateDeterminer,
            com.torlanix.module.coupon.router.CouponLayoutDeterminer,
            com.torlanix.module.coupon.router.CyteRoLayoutDeterminer,
            com.torlanix.module.coupon.router.CyteRoListLayoutDeterminer,
            com.torlanix.base.router.external.PhoneCallUrlDeterminer(),
            com.torlanix.base.router.external.ExternalBrowserUrlDeterminer(),
            com.torlanix.base.router.external.ThirdPartyUrlDeterminer(),
            com.torlanix.module.coupon.router.AllCyteRoListDeterminer,
            com.torlanix.module.coupon.router.CouponHistoryUrlDeterminer,
            com.torlanix.module.coupon.router.CouponListRefUrlDeterminer,
            com.torlanix.module.coupon.router.CouponListUrlDeterminer,
            com.torlanix.module.coupon.router.CouponPointExchangeListDeterminer,
            com.torlanix.module.coupon.router.CouponProductDeterminer,
            com.torlanix.module.coupon.router.CouponProductRefUrlDeterminer,
            com.torlanix.module.coupon.router.CouponProductUrlDeterminer,
            com.torlanix.module.coupon.router.CyteRoCustomDetailDeterminer,
            com.torlanix.module.coupon.router.CyteRoCustomListDeterminer,
            com.torlanix.module.coupon.router.CyteRoListDeterminer,
            com.torlanix.module.coupon.router.CyteRoListRefUrlDeterminer,
            com.torlanix.module.coupon.router.CyteRoListUrlDeterminer,
            com.torlanix.module.coupon.router.FreeShippingCouponListDeterminer,
            com.torlanix.module.coupon.router.GiftCouponDetailDeterminer,
            com.torlanix.module.coupon.router.GiftCyteRoListDeterminer,
            com.torlanix.module.coupon.router.MyCouponListDeterminer,
            com.torlanix.module.coupon.router.MyCouponRefUrlDeterminer,
            com.torlanix.module.coupon.router.MyCouponUrlDeterminer,
            com.torlanix.module.coupon.router.MyCyteRoCustomDeterminer,
            com.torlanix.module.coupon.router.MyCyteRoDeterminer,
            com.torlanix.module.coupon.router.MyFreeShippingCyteRoDeterminer,
            com.torlanix.module.coupon.router.MyGiftCyteRoDeterminer,
            com.torlanix.module.coupon.router.ShopCouponDetailDeterminer,
            com.torlanix.module.coupon.router.ShopCouponDetailRefUrlDeterminer,
            com.torlanix.module.coupon.router.ShopCouponDetailUrlDeterminer,
            com.torlanix.module.coupon.router.StoreCouponListDeterminer,
            com.torlanix.module.login.router.LoginDeterminer,
            com.torlanix.module.login.router.LoginRtDeterminer,
            com.torlanix.module.login.router.ThirdPartyAuthUrlDeterminer,
            com.torlanix.module.login.router.LoginUrlDeterminer,
            com.torlanix.router.BindingFavoriteLocationUrlDeterminer,
            com.torlanix.router.BrivaNorNotifyDeterminer,
            com.torlanix.router.BrivaNorSettingUrlDeterminer,
            com.torlanix.router.BrivaNorUrlDeterminer,
            com.torlanix.router.FeverSocialUrlDeterminer,
            com.torlanix.router.InviteCodeNotifyDeterminer,
            com.torlanix.router.InviteCodeUrlDeterminer,
            com.torlanix.router.MemberCardManagerDeterminer,
            com.torlanix.router.MemberLoyaltyPointNotifyDeterminer,
            com.torlanix.router.MemberLoyaltyPointRefUrlDeterminer,
            com.torlanix.router.MemberLoyaltyPointUrlDeterminer,
            com.torlanix.router.MyEVoucherNotifyDeterminer,
            com.torlanix.router.MyEVoucherUrlDeterminer,
            com.torlanix.router.MyNftUrlDeterminer,
            com.torlanix.router.MyInvoiceDetailUrlDeterminer,
            com.torlanix.router.MyLocationBooksUrlDeterminer,
            com.torlanix.router.MyTradesOrderDeterminer,
            com.torlanix.router.MyTradesOrderNotifyDeterminer,
            com.torlanix.router.O2OLocationListNotifyDeterminer,
            com.torlanix.router.O2OLocationListRefUrlDeterminer,
            com.torlanix.router.O2OLocationListUrlDeterminer,
            com.torlanix.router.ProductPageRefUrlDeterminer,
            com.torlanix.router.ProductPageUrlDeterminer,
            com.torlanix.router.ProductPageCodeRefUrlDeterminer,
            com.torlanix.router.ProductPageCodeUrlDeterminer,
            com.torlanix.router.ProductPageNotifyDeterminer,
            com.torlanix.router.ProductBrandUrlDeterminer,
            com.torlanix.router.PxPartialPickupUrlDeterminer,
            com.torlanix.router.PxWebMemberCustomLinkUrlDeterminer,
            com.torlanix.router.PxWebNotifyDeterminer,
            com.torlanix.router.QuestionInsertNotifyDeterminer,
            com.torlanix.router.QuestionInsertUrlDeterminer,
            com.torlanix.router.QuestionRefDeterminer,
            com.torlanix.router.QuestionUrlDeterminer,
            com.torlanix.router.RegularOrderNotifyDeterminer,
            com.torlanix.router.RegularOrderRefUrlDeterminer,
            com.torlanix.router.RewardPointTabNotifyDeterminer,
            com.torlanix.router.RewardPointTabRefUrlDeterminer,
            com.torlanix.router.SubscriptionOrderNotifyDeterminer,
            com.torlanix.router.SalePageListMallRefUrlDeterminer,
            com.torlanix.router.SalePageListShopRefUrlDeterminer,
            com.torlanix.router.SalePageListNotifyDeterminer,
            com.torlanix.router.SalePageListUrlDeterminer,
            com.torlanix.router.SalePageListShopLayoutTemplateDeterminer,
            com.torlanix.router.SalePageListMallLayoutTemplateDeterminer,
            com.torlanix.router.NewestSalePageListUrlDeterminer,
            com.torlanix.router.NewestPXSalePageListUrlDeterminer,
            com.torlanix.router.TradesOrderHistoryUrlDeterminer,
            com.torlanix.router.CustomPageUrlDeterminer,
            com.torlanix.module.hotsale.router.HotSaleLayoutTemplateDeterminer,
            com.torlanix.module.hotsale.router.HotSaleNotifyDeterminer,
            com.torlanix.module.hotsale.router.HotSaleRefUrlDeterminer,
            com.torlanix.module.hotsale.router.HotSaleUrlDeterminer,
            com.torlanix.nineyirouter.service.RegexUrlDeterminer(),
        )
    }
}
