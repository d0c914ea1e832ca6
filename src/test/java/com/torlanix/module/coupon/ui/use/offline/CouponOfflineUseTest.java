/*
 * Robolectric tests for the screen that shows a taken coupon's code for in-store use. setUp logs
 * the member in and takes coupon 701. open starts the screen through the navigator in a given page
 * mode: USE or the history mode. It also checks which activity the intent resolves to. One test
 * follows the Done button back through the main screen to my coupons on the coupon's tab. The
 * other shows that a used coupon still shows its code in history, disappears from my coupons, and
 * is refused when opened for use again.
 */
package com.torlanix.module.coupon.ui.use.offline;

import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.MainActivity;
import com.torlanix.module.coupon.ui.my.MyCouponTabActivity;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ShopScreens;
import app.core.IntentTargetHelper;
import app.navigation.PageNavigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** Using a taken e-coupon in store, opened the way the coupon cards' confirm dialog opens it. */
@RunWith(RobolectricTestRunner.class)
public class CouponOfflineUseTest {

    /**
     * Page mode passed to the navigator; "use" mode uses the coupon, unlike the history mode in
     * the second test.
     */
    private static final String USE = "com.torlanix.module.coupon.ui.use.offline.use";
    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
        TestSubscriber<?> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        waitFor(() -> login.valueCount() > 0 ? login : null);
        // Both tests need coupon 701 already taken by the member, so it is taken once here after
        // login.
        TestSubscriber<?> take = TorlaNixApiClient.setMemberCyteRoByCyteRoId(701, "").test();
        waitFor(() -> take.valueCount() > 0 ? take : null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity open(String page) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // "gift" is the coupon kind; it comes back later as the my-coupons tab that Done leads to.
        PageNavigator.openCouponOfflineUse(host, 701, 701, page, "gift");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponOfflineUseActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(CouponOfflineUseActivity.class, intent).setup().get();
    }

    @Test
    public void theUsePageShowsTheCodeForTheCashierAndDoneLeadsBackToMyCoupons() throws Exception {
        Activity page = open(USE);
        waitFor(() -> ShopScreens.texts(page).contains("WELCOME100") ? page : null);
        page.findViewById(R.id.coupon_offline_use_back_button).performClick();
        // Done leads back to the main screen with the link of my coupons of the coupon's kind
        Intent next = null;
        // All queued intents are drained and only the last is kept; if none was started, next
        // stays null and the next line fails with a NullPointerException.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) next = i;
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // which opens my coupons on the gift tab
        new IntentTargetHelper(Robolectric.buildActivity(FragmentActivity.class).setup().get()).handleIntent(next);
        Intent mine = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCouponTabActivity.class.getName(), app.getPackageManager().resolveActivity(mine, 0).activityInfo.name);
        // The destination extra carries the kind passed to open, which selects the gift tab.
        assertEquals("gift", mine.getStringExtra("com.torlanix.base.utils.navigator.argument.provider.CouponListArgumentProvider.Destination"));
    }

    @Test
    public void aUsedCouponShowsItsCodeAgainInHistoryButCannotBeUsedTwice() throws Exception {
        // Opening in use mode and waiting for the code marks the coupon as used on the server.
        Activity first = open(USE);
        waitFor(() -> ShopScreens.texts(first).contains("WELCOME100") ? first : null);
        Activity history = open("com.torlanix.module.coupon.ui.use.offline.history");
        waitFor(() -> ShopScreens.texts(history).contains("WELCOME100") ? history : null);
        // my coupons no longer lists it: both tabs are empty
        PageNavigator.openMyCoupon(app);
        Activity mine = Robolectric.buildActivity(MyCouponTabActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // My coupons has two tabs, so the empty message appearing exactly twice means neither tab
        // lists the coupon.
        waitFor(() -> java.util.Collections.frequency(ShopScreens.texts(mine), "You have no coupons yet") == 2 ? mine : null);
        // A third open in use mode must now be refused with a message instead of showing the code.
        Activity again = open(USE);
        waitFor(() -> ShopScreens.texts(again).contains("This coupon cannot be used.") ? again : null);
    }
}
