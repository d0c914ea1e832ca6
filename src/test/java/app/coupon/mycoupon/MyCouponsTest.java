/*
 * Tests the ways into the member's coupon screens against the stub shop server. Each test starts
 * from a fresh install with a running server and a logged-in member, and setUp fails unless the
 * login returns API3091. A test takes or uses coupons through the API client, then navigates
 * through PageNavigator or an app link. It checks which activity the started intent resolves to
 * and builds that activity from the same intent. Finally it polls the shown texts or the view
 * model until the coupons have loaded.
 */
package app.coupon.mycoupon;

import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.coupon.ui.my.MyCouponTabActivity;
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2;
import com.torlanix.nineyirouter.RouteLookup;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.ShopScreens;
import app.navigation.PageNavigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** My coupons, opened the way the member zone and the store-coupon link open them. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest {

    /**
     * Started in setUp for each test and stopped in tearDown.
     */
    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
        // test() subscribes and records every emission; waitFor polls until the first value
        // arrives, and its return code is compared so that a failed login stops the test before it
        // begins.
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        assertEquals("API3091", waitFor(() -> login.valueCount() > 0 ? login.values().get(0).ReturnCode : null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the navigation, takes the intent it started from the shadow application and asserts
     * that the manifest resolves it to MyCouponTabActivity. It then builds that activity from the
     * same intent through setup, so the page receives exactly what the navigation sent.
     */
    private Activity open(Runnable navigation) {
        navigation.run();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCouponTabActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(MyCouponTabActivity.class, intent).setup().get();
    }

    @Test
    public void memberZoneShowsTheTakenECoupons() throws Exception {
        // Takes coupon 701 for the member and waits for the response, so the server holds it
        // before the page loads.
        TestSubscriber<?> take = TorlaNixApiClient.setMemberCyteRoByCyteRoId(701, "").test();
        waitFor(() -> take.valueCount() > 0 ? take : null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Activity page = open(() -> PageNavigator.openMyCoupon(host));
        // The texts are read again on every poll, so the list that is returned is the one that
        // contains the loaded coupon.
        List<String> texts = waitFor(() -> ShopScreens.texts(page).contains("Spend over NT$1,000") ? ShopScreens.texts(page) : null);
        // The assertions go by order on screen: the amount comes just before the condition text
        // and the validity line just after it.
        assertEquals("NT$100", texts.get(texts.indexOf("Spend over NT$1,000") - 1));
        assertEquals("Use within 2099/12/31", texts.get(texts.indexOf("Spend over NT$1,000") + 1));
        // the tab ends with the button to the e-coupon list, worded for any coupon
        assertEquals("More coupons", texts.get(texts.indexOf("Spend over NT$1,000") + 3));
    }

    @Test
    public void storeTabListsTheTakenShopCouponsFirstThenTheUsedOnes() throws Exception {
        // Each take waits for its response before the next one starts, so both coupons are held
        // before 701 is used.
        for (long id : new long[] {701, 702}) {
            TestSubscriber<?> take = TorlaNixApiClient.takeCoupon(id).test();
            waitFor(() -> take.valueCount() > 0 ? take : null);
        }
        // Using 701 leaves one used coupon and one coupon that is only taken.
        TestSubscriber<?> use = TorlaNixApiClient.useCoupon(701).test();
        waitFor(() -> use.valueCount() > 0 ? use : null);
        Activity page = open(() -> PageNavigator.myCouponListTarget("store").open(app));
        List<String> texts = waitFor(() -> ShopScreens.texts(page).contains("Free shipping") ? ShopScreens.texts(page) : null);
        // The held coupon 702 ("Free shipping") must come before the used 701; the full text list
        // is the failure message.
        assertTrue(texts.toString(), texts.indexOf("Free shipping") < texts.indexOf("100 off orders over 1000"));
        assertTrue(texts.toString(), texts.contains("Used"));
        // a tap opens that coupon's detail
        ShopScreens.click(page.getWindow().getDecorView(), "Free shipping");
        // The detail intent carries the coupon id under the argument provider's key, and the
        // default of 0 makes a missing extra fail.
        assertEquals(702, shadowOf(app).getNextStartedActivity().getLongExtra(
                "com.torlanix.base.utils.navigator.argument.provider.ShopCouponDetailArgumentProvider.couponId", 0));
    }
    @Test
    public void myCouponLinkOpensTheCouponScreenOnTheMembersCoupons() throws Exception {
        TestSubscriber<?> take = TorlaNixApiClient.setMemberCyteRoByCyteRoId(702, "").test();
        waitFor(() -> take.valueCount() > 0 ? take : null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as an app link opens it (FDLDestination): the link's determiner routes to the collected tab
        RouteLookup.lookup("https://shop.example.com/ecoupon/myecoupon").navigate(host, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponMainActivityV2.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CouponMainActivityV2 page = Robolectric.buildActivity(CouponMainActivityV2.class, intent).setup().get();
        // Polls the view model instead of the views, and an empty list counts as not loaded yet,
        // so waitFor keeps trying.
        List<String> mine = waitFor(() -> {
            List<String> shown = page.myCouponViewModel.getCoupons().getValue().stream()
                    .map(c -> c.getDisplayText()).collect(Collectors.toList());
            return shown.isEmpty() ? null : shown;
        });
        // Only 702 was taken, so the collected list holds exactly its one text.
        assertEquals(List.of("Free shipping"), mine);
    }
}
