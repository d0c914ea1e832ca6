/*
 * Robolectric tests that log a member in against a stubbed shop server and then check the e-coupon
 * history screen. setUp starts each test from a fresh install with a running server and a finished
 * login, and tearDown stops the server. openHistory captures the intent the navigator starts,
 * checks which activity it resolves to, and builds that activity from it. One test takes and uses
 * a coupon first, so history has an entry whose tap reopens the coupon's code. The other test
 * expects the empty-history message.
 */
package com.torlanix.module.coupon.ui.history;

import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ShopScreens;
import app.cms.config.AppConfig;
import app.navigation.PageNavigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** The member's e-coupon history, opened the way the coupon list's and my coupons' history button opens it. */
@RunWith(RobolectricTestRunner.class)
public class CouponHistoryTest {

    /**
     * Title of coupon 701 as the screen shows it; entries are matched against this exact text.
     */
    private static final String COUPON = "100 off orders over 1000";
    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
        // waitFor polls until its supplier returns non-null, so returning the subscriber once it
        // holds a value blocks setup until the login call has answered.
        TestSubscriber<?> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        waitFor(() -> login.valueCount() > 0 ? login : null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openHistory() {
        // The navigator needs a host activity to start from; a bare FragmentActivity is enough.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageNavigator.couponHistoryTarget().open(host);
        // Robolectric records started intents instead of launching them, so the history activity
        // is built by hand from the intent just taken off the queue.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager also covers an intent that names no component, and
        // it proves where the route really leads.
        assertEquals(CouponHistoryActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(CouponHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void aCouponUsedInStoreIsListedAndOpensItsCodeAgain() throws Exception {
        // The coupon is taken and then verified, each awaited in turn, so the used entry exists
        // before history loads.
        TestSubscriber<?> take = TorlaNixApiClient.setMemberCyteRoByCyteRoId(701, "").test();
        waitFor(() -> take.valueCount() > 0 ? take : null);
        TestSubscriber<?> use = TorlaNixApiClient.instance.cyteRoService
                .setCyteRoVerify(AppConfig.getShopId(), 701, 701, "1.0").test();
        waitFor(() -> use.valueCount() > 0 ? use : null);

        Activity history = openHistory();
        waitFor(() -> ShopScreens.texts(history).contains(COUPON) ? history : null);
        // The status label must be the text right after the title, so it belongs to this entry and
        // not to another one.
        assertEquals(ShopScreens.texts(history).indexOf(COUPON) + 1, ShopScreens.texts(history).indexOf("Used in the app"));
        ShopScreens.click(history.getWindow().getDecorView(), COUPON);
        // Tapping the entry starts the offline-use screen, which is built from that intent and
        // must show the coupon's code.
        Intent code = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponOfflineUseActivity.class.getName(), app.getPackageManager().resolveActivity(code, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(CouponOfflineUseActivity.class, code).setup().get();
        waitFor(() -> ShopScreens.texts(page).contains("WELCOME100") ? page : null);
    }

    @Test
    public void aMemberWhoHasUsedNoCouponIsToldSo() throws Exception {
        Activity history = openHistory();
        waitFor(() -> ShopScreens.texts(history).contains("No coupon history yet") ? history : null);
    }
}
