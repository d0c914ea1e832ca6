/*
 * Tests route resolution end to end. RouteLookup.lookup turns a link string, a NotifyMessage push
 * or a LayoutTemplateData CMS item into a route, and the tests read that route's key, name, type
 * and args Bundle. navigate(activity) starts the resolved screen, and the started Intent is then
 * read back from the Robolectric shadow. Each test relies on start() having initialised AppConfig
 * and NyRouterEngine against the application. Tests that change shared AppConfig state
 * (enabledFeatures, externalBrowsers) restore it in finally. Other tests build RouteMeta by hand
 * to cover destination interceptors and a Parcel round trip.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import com.torlanix.nineyirouter.routeargs.RouteArgument
import app.cms.config.AppConfig
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.MainActivityArgs
import app.core.ViewIds
import com.torlanix.web.ShoppingGuideFragment
import app.ui.query.QueryFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import b4.CouponTab
import o2.ShopConfig
import com.google.gson.Gson
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routecore.RouteType

@RunWith(RobolectricTestRunner::class)
class RoutingTest {
    /**
     * Built and set up once per test instance. It is the context that navigate() starts from, and
     * its application is passed to both init calls.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun start() {
        // Runs before every test, so each lookup below resolves against an initialised config and
        // router engine.
        AppConfig.init(activity.application)
        NyRouterEngine.init(activity.application)
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call after a
     * navigate reads that navigate's intent. It returns null if nothing was started.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun productLinkOpensTheProductPage() {
        // The trailing "/extra" segment after the id does not stop 30555721 from being read as
        // productId.
        val route = RouteLookup.lookup("https://shop.example.com/SalePage/Index/30555721/extra")
        route.navigate(activity)

        val intent = started()
        assertEquals("com.torlanix.product.ProductPageActivity", intent.component?.className)
        assertEquals(30555721, intent.getIntExtra("productId", 0))
        // The direct sale page link sets isFullStackScreen true, while the referral link in the
        // next test leaves it false.
        assertTrue(intent.getBooleanExtra("isFullStackScreen", false))
    }

    @Test
    fun productLinksByIdCodeAndReferral() {
        // A non-numeric id such as abc_4g becomes productSlug rather than productId, even with
        // extra path segments and a query after it.
        assertEquals("abc_4g", RouteLookup.lookup("http://shop.example.com/v2/salepage/index/abc_4g/a/b?a=b").args.getString("productSlug"))
        // The referral path is built with the configured shop id, and its trailing 555 becomes
        // productId.
        val ref = RouteLookup.lookup("http://shop.example.com/v2/official/ref/${AppConfig.shopId}/salepage/555")
        assertEquals(555, ref.args.getInt("productId"))
        assertFalse(ref.args.getBoolean("isFullStackScreen"))
        // The id determiner claims a numeric id too large for Int, so no slug route is made of it.
        assertTrue(RouteLookup.lookup("https://shop.example.com/salepage/index/99999999999").isUnknownType)
        // Text that is not a link resolves to the unknown route instead of throwing.
        assertTrue(RouteLookup.lookup("not a link").isUnknownType)
    }

    @Test
    fun couponListLinksPickTheTabAndType() {
        // The last path segment, gift, selects CouponType.Gift. With no segment the list resolves
        // to All, and the coupon/list path resolves to Store.
        val gift = CouponMainActivityV2Arg.fromBundle(RouteLookup.lookup("https://shop.example.com/ecoupon/list/gift").args)
        assertEquals(CouponType.Gift, gift.couponType)
        val all = RouteLookup.lookup("https://shop.example.com/ecoupon/list")
        assertEquals("com.torlanix.base.router.args.coupon.CouponMainActivityV2", all.key)
        assertEquals(CouponType.All, CouponMainActivityV2Arg.fromBundle(all.args).couponType)
        val store = CouponMainActivityV2Arg.fromBundle(RouteLookup.lookup("https://shop.example.com/coupon/list").args)
        assertEquals(CouponType.Store, store.couponType)
    }

    @Test
    fun pushMessagesAndCmsLayoutsRouteByTargetType() {
        // CustomField1 carries the target id and is trimmed before parsing, so " 123 " yields
        // productId 123.
        val product = NotifyMessage().apply { TargetType = "SalePage"; CustomField1 = " 123 " }
        assertEquals(123, RouteLookup.lookup(product).args.getInt("productId"))
        // As with links, a non-numeric field becomes productSlug.
        val slug = NotifyMessage().apply { TargetType = "SalePage"; CustomField1 = "abc_4g" }
        assertEquals("abc_4g", RouteLookup.lookup(slug).args.getString("productSlug"))
        val coupon = NotifyMessage().apply { TargetType = "Coupon"; CustomField1 = "42" }
        assertEquals(42L, RouteLookup.lookup(coupon).args.getLong("couponId"))
        // A coupon id must parse as a Long. "x" does not, so the push yields no coupon route.
        val badCoupon = NotifyMessage().apply { TargetType = "Coupon"; CustomField1 = "x" }
        assertTrue(RouteLookup.lookup(badCoupon).isUnknownType)
        // A TargetType that no route handles gives the unknown route, whatever CustomField1 holds.
        val unknown = NotifyMessage().apply { TargetType = "NoSuchType"; CustomField1 = "1" }
        assertTrue(RouteLookup.lookup(unknown).isUnknownType)

        // Builds a CMS item from JSON that holds only TargetInfo's TargetType and TargetId. Layout
        // items can then be checked against the same target types as pushes.
        fun layout(type: String, id: String) = Gson().fromJson(
            "{\"TargetInfo\":{\"TargetType\":\"$type\",\"TargetId\":\"$id\"}}", LayoutTemplateData::class.java)
        assertEquals(12, RouteLookup.lookup(layout("SalePage", "12")).args.getInt("productId"))
        // The layout TargetId is trimmed too: " 9 " yields couponId 9L.
        assertEquals(9L, RouteLookup.lookup(layout("Coupon", " 9 ")).args.getLong("couponId"))
        // An empty TargetId cannot yield a coupon id and gives the unknown route.
        assertTrue(RouteLookup.lookup(layout("Coupon", "")).isUnknownType)
    }

    @Test
    fun phoneLinksOpenTheDialerAndFragmentsOpenInTheHolder() {
        // The number with a leading + does not become a dial route. The digits-only number on the
        // next line opens ACTION_DIAL with the tel: URI unchanged.
        assertTrue(RouteLookup.lookup("tel:+886212345678").isUnknownType)
        RouteLookup.lookup("tel:0212345678").navigate(activity)
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0212345678", dial.dataString)

        // Fragment routes do not start an activity of their own. navigate starts
        // NyRouterEngine.FRAGMENT_HOLDER and names the fragment class in
        // ContentRedirectActivityArgs.targetName.
        RouteLookup.lookup("https://shop.example.com/myaccount/locationBooks").navigate(activity)
        val holder = started()
        assertEquals(NyRouterEngine.FRAGMENT_HOLDER, holder.component?.className)
        assertEquals("com.torlanix.web.MyLocationBooksFragment", ContentRedirectActivityArgs.fromBundle(holder.extras!!).targetName)
    }

    @Test
    fun storeListMemberZoneAndSubscriptionOrderRoutesReachTheirScreens() {
        // Only the resolved screen name is checked here; neither the storelist id 8351 nor the
        // route args are asserted.
        assertEquals("com.torlanix.o2oshop.newlocation.O2OLocationListFragment",
            RouteLookup.lookup("https://shop.example.com/v2/Location/storelist/8351").name)
        assertEquals("app.brivanor.data.BrivaNorFragment", RouteLookup.lookup("https://shop.example.com/v2/vipmember").name)
        // A SubscriptionOrder push resolves with no CustomField1 set.
        val push = NotifyMessage().apply { TargetType = "SubscriptionOrder" }
        assertEquals("com.torlanix.web.RegularOrderFragment", RouteLookup.lookup(push).name)
    }

    @Test
    fun referralLinksOpenTheShoppingGuideAndTheOrderListInTheWebScreen() {
        // The questionlist referral starts WebViewContentActivity. Building that activity from the
        // captured intent shows ShoppingGuideFragment in content_frame.
        RouteLookup.lookup("https://shop.example.com/v2/official/ref/${AppConfig.shopId}/questionlist").navigate(activity)

        val intent = started()
        assertEquals("com.torlanix.web.WebViewContentActivity", intent.component?.className)
        val web = Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup().get()
        assertTrue(web.supportFragmentManager.findFragmentById(ViewIds.content_frame) is ShoppingGuideFragment)

        RouteLookup.lookup("https://shop.example.com/v2/official/ref/${AppConfig.shopId}/tradesorderlist").navigate(activity)
        // the web screen shows the fragment of this route key (a WebFragment, which Robolectric's WebView can't restore)
        assertEquals(QueryFragment::class.java.name, RouteLookup.find(started().getStringExtra("targetName")).name)
    }

    @Test
    fun customerServiceLoginAndTradesHistoryLinksNameTheirScreens() {
        val question = RouteLookup.lookup("https://shop.example.com/Question/CustomerServiceCenter")
        // This link names its fragment through WebActivityArgs.targetName rather than through the
        // route name.
        assertEquals("com.torlanix.base.router.args.ShoppingGuideFragment", WebActivityArgs.fromBundle(question.args).targetName)
        // The upper-case "V2/Login" still resolves, so this path is matched regardless of case.
        val login = RouteLookup.lookup("https://shop.example.com/V2/Login")
        assertEquals("com.torlanix.module.login.LoginMainActivity", login.name)
        // The login route carries a redirect built from ShopConfig.baseUrl + "/v2/official/" +
        // ShopConfig.shopId.
        assertEquals(ShopConfig.baseUrl + "/v2/official/" + ShopConfig.shopId, login.args.getString("redirectUrl"))
        // The whole link, query included, is passed on as tradesHistoryUrl, so page=2 reaches the
        // screen.
        val history = "https://shop.example.com/v2/MembershipCard/OuterSalesOrder?page=2"
        val trades = RouteLookup.lookup(history)
        assertEquals("com.torlanix.base.router.args.TradesHistoryWebFragment", trades.key)
        assertEquals(history, trades.args.getString("tradesHistoryUrl"))
    }

    @Test
    fun rewardPointPushesAndLinksOpenTheActivityTheyName() {
        // The push and the locationrewardpoint referral link both resolve to
        // RewardPointTabFragment. The trimmed number becomes activityId, so " 7 " gives 7 and the
        // link's 5 gives 5.
        val push = NotifyMessage().apply { TargetType = "LocationRewardPoint"; CustomField1 = " 7 " }
        val fromPush = RouteLookup.lookup(push)
        assertEquals("com.torlanix.reward.RewardPointTabFragment", fromPush.name)
        assertEquals(7, RewardPointTabFragmentArgs.fromBundle(fromPush.args).activityId)
        val link = RouteLookup.lookup("https://shop.example.com/v2/official/ref/${AppConfig.shopId}/locationrewardpoint/5")
        assertEquals(5, RewardPointTabFragmentArgs.fromBundle(link.args).activityId)
    }

    @Test
    fun brandLinksOpenTheBrandListOrABrandsSalePagesOfTheCategoryTheyName() {
        // The bare Brand path gives the brand list. With an id, BrandSalePageArg keeps brandId as
        // the String "6042", and the shopCategoryId query value becomes the Int categoryId 3.
        assertEquals("com.torlanix.productbrand.list.BrandListFragment", RouteLookup.lookup("https://shop.example.com/v2/Brand").name)
        val brand = BrandSalePageArg.fromBundle(RouteLookup.lookup("https://shop.example.com/v2/Brand/6042?shopCategoryId=3").args)
        assertEquals("6042", brand.brandId)
        assertEquals(3, brand.categoryId)
    }

    @Test
    fun customPageLinksOpenTheCustomPageInTheHolder() {
        // The segment after page becomes CustomPageHashCode inside the holder's targetArguments.
        // The query x=1 is not part of it.
        RouteLookup.lookup("https://shop.example.com/page/ab12cd?x=1").navigate(activity)

        val holder = ContentRedirectActivityArgs.fromBundle(started().extras!!)
        assertEquals("app.cms.CustomPageFragment", holder.targetName)
        assertEquals("ab12cd", holder.targetArguments?.getString("CustomPageHashCode"))
    }

    @Test
    fun aCustomPageLinkUnderAnotherPathSegmentOpensThatPage() {
        // The page segment is still found when a v2 segment comes before it.
        RouteLookup.lookup("https://shop.example.com/v2/page/ab12cd").navigate(activity)

        val holder = ContentRedirectActivityArgs.fromBundle(started().extras!!)
        assertEquals("ab12cd", holder.targetArguments?.getString("CustomPageHashCode"))
    }

    @Test
    fun aCustomPageLinkWithABarePercentSignOpensThatPage() {
        // "50%off" is not a valid percent escape, yet the lookup still extracts ab12cd instead of
        // failing.
        RouteLookup.lookup("https://shop.example.com/page/ab12cd?utm_content=50%off").navigate(activity)

        val holder = ContentRedirectActivityArgs.fromBundle(started().extras!!)
        assertEquals("ab12cd", holder.targetArguments?.getString("CustomPageHashCode"))
    }

    @Test
    fun customCouponPushesRouteOnlyWhileTheShopHasCustomCoupons() {
        // Without CyteRoCustom in AppConfig.enabledFeatures the detail push is unknown. Once the
        // feature is added, the same push yields couponId 9.
        val detail = NotifyMessage().apply { TargetType = "CyteRoCustom"; CustomField1 = " 9 " }
        assertTrue(RouteLookup.lookup(detail).isUnknownType)
        AppConfig.enabledFeatures.add("CyteRoCustom")
        try {
            assertEquals(9L, RouteLookup.lookup(detail).args.getLong("couponId"))
            // CyteRoCustomList gives the coupon list with CouponType.CyteRoCustom and the field as
            // customTypeId, so "4" becomes 4L.
            val list = CouponMainActivityV2Arg.fromBundle(RouteLookup.lookup(
                NotifyMessage().apply { TargetType = "CyteRoCustomList"; CustomField1 = "4" }).args)
            assertEquals(CouponType.CyteRoCustom, list.couponType)
            assertEquals(4L, list.customTypeId)
        } finally {
            // Removed in finally so the feature does not carry into other tests that share
            // AppConfig.
            AppConfig.enabledFeatures.remove("CyteRoCustom")
        }
        // MyCyteRoCustom resolves even after the feature is removed. It opens
        // CouponTab.CollectedCouponList with customTypeId 6.
        val mine = CouponMainActivityV2Arg.fromBundle(RouteLookup.lookup(
            NotifyMessage().apply { TargetType = "MyCyteRoCustom"; CustomField1 = "6" }).args)
        assertEquals(CouponTab.CollectedCouponList, mine.tab)
        assertEquals(6L, mine.customTypeId)
    }

    @Test
    fun otherAppsAndExternalBrowserLinksOpenOutsideTheApp() {
        // This link is turned into an app store details URL in dataUrl rather than opened in the
        // app.
        val line = RouteLookup.lookup("https://line.me/R/ti/p/shop")
        assertEquals("market://details?id=jp.naver.line.android", line.args.getString("dataUrl"))
        val external = "https://shop.example.com/external/terms"
        // With no matching external browser prefix the link is unknown. Once
        // AppConfig.externalBrowsers holds a prefix of it, the link becomes an ACTION_VIEW route
        // with itself as dataUrl.
        assertTrue(RouteLookup.lookup(external).isUnknownType)
        // The original list is kept and put back in finally, so other tests see the configured
        // list.
        val browsers = AppConfig.externalBrowsers
        AppConfig.externalBrowsers = listOf("https://shop.example.com/external/")
        try {
            val browser = RouteLookup.lookup(external)
            assertEquals(Intent.ACTION_VIEW, browser.args.getString("action"))
            assertEquals(external, browser.args.getString("dataUrl"))
        } finally {
            AppConfig.externalBrowsers = browsers
        }
    }

    @Test
    fun routeInterceptorsRunBeforeTheRouteStarts() {
        val product = RouteLookup.lookup("https://shop.example.com/salepage/index/7")
        // Copies the product route into a RouteMeta that lists StartWithMainInterceptor as its
        // destination interceptor, keeping the key, type, name and args.
        val withMain = RouteMeta(product.key, product.type, product.name, 0, product.args,
            listOf("com.torlanix.base.router.StartWithMainInterceptor"), emptyList(), null)
        withMain.navigate(activity)

        // The interceptor starts MainActivity instead of the product page. It sets clearJustTop
        // and carries the product route as instantDestination.
        val main = started()
        assertEquals("com.torlanix.MainActivity", main.component?.className)
        assertTrue(main.getBooleanExtra("clearJustTop", false))
        assertEquals(product.key, MainActivityArgs.fromBundle(main.extras!!).instantDestination?.key)
    }

    @Test
    fun routesSurviveAParcelAndRejectImpossibleArguments() {
        val route = RouteLookup.lookup("https://shop.example.com/salepage/index/8")
        // A string argument named "name", built with the same flags that are refused below for an
        // integer argument.
        val argument = RouteArgument("string", "x", true, null, false, "name")
        // The Parcel is written and then rewound to position 0 before reading, because reading
        // continues from the current position.
        val parcel = Parcel.obtain()
        RouteMeta(route.key, route.type, route.name, 3, route.args, listOf("a.B"), listOf(argument), ParentRouteTransInfo("p"))
            .writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The copy keeps the key, the type, the args Bundle, the interceptor list, the required
        // argument and the parent key.
        val copy = RouteMeta.CREATOR.createFromParcel(parcel)
        assertEquals(route.key, copy.key)
        assertEquals(RouteType.ACTIVITY, copy.type)
        assertEquals(8, copy.args.getInt("productId"))
        assertEquals(listOf("a.B"), copy.destInterceptors)
        assertEquals("name", copy.argsRequired.single().name)
        assertEquals("p", copy.parentTransInfo?.parentKey)
        try {
            // RouteArgument checks its flags in the constructor, so this integer argument throws
            // IllegalArgumentException before fail is reached.
            RouteArgument("integer", "1", true, null, false, "id")
            fail("an integer argument can not be nullable")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun bundleArgumentsReadBackAsTheirDeclaredTypes() {
        // "id" is stored as an Int, "type" as a String and "none" as a null String.
        val bundle = Bundle().apply { putInt("id", 5); putString("type", "Gift"); putString("none", null) }
        // read converts to the declared type: the Int 5 reads as the Long 5L, and the String
        // "Gift" reads as CouponType.Gift.
        assertEquals(5L, BundleArgumentReader.read(bundle, Long::class.java, "id"))
        assertEquals(CouponType.Gift, BundleArgumentReader.read(bundle, CouponType::class.java, "type"))
        assertNull(BundleArgumentReader.read(bundle, String::class.java, "none"))
        try {
            // Unlike read, which returns null for the same key, get refuses the null value with
            // IllegalArgumentException.
            BundleArgumentReader.get(bundle, String::class.java, "none")
            fail("a required argument that is null must fail")
        } catch (expected: IllegalArgumentException) {
        }
        // find looks a route up by its key. An unregistered key gives the unknown route rather
        // than null.
        val route = RouteLookup.find("com.torlanix.base.router.args.MainActivity")
        assertEquals(RouteType.ACTIVITY, route.type)
        assertTrue(RouteLookup.find("no.such.Route").isUnknownType)
    }
}
