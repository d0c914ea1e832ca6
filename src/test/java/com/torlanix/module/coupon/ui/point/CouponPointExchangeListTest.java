/*
 * Robolectric tests for the point-exchange coupon list, reached the way a member reaches it:
 * coupon list, then its exchange entry, then this page. A logged-in member trades points for a
 * coupon through a confirm dialog and then a result dialog. The test then checks that the reloaded
 * list moves the coupon under the not-exchangeable header. It also checks that the loyalty points
 * page records the deduction. Every screen is built from the intent the previous step started, so
 * the order of the steps matters.
 */
package com.torlanix.module.coupon.ui.point;

import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.module.coupon.ui.list.CouponListActivity;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.ShopScreens;
import app.navigation.PageNavigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** The point-exchange coupon list, opened from the coupon list's exchange entry. */
@RunWith(RobolectricTestRunner.class)
public class CouponPointExchangeListTest {

    /**
     * Title of the exchangeable coupon; its position relative to the section headers is what the
     * test checks.
     */
    private static final String COUPON = "150 off for 200 points";
    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
        TestSubscriber<?> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        waitFor(() -> login.valueCount() > 0 ? login : null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the platform message view of a dialog; a dialog without that view makes this throw
     * instead of returning text.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h1000dp") // the loyalty points page shows its fourth row
    public void theEntryListsACouponThePointsBuyAndExchangesIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the coupon list's exchange entry, shown as the shop's display settings allow
        PageNavigator.openCouponList(host, "coupon");
        // The coupon list is built from the intent that openCouponList just started.
        Activity list = Robolectric.buildActivity(CouponListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> ShopScreens.texts(list).contains("Exchange points for coupons") ? list : null);
        // "Go" is the button on the exchange entry; it is matched by its text.
        ShopScreens.click(list.getWindow().getDecorView(), "Go");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponPointExchangeListActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity page = Robolectric.buildActivity(CouponPointExchangeListActivity.class, intent).setup().get();
        // waitFor returns the supplier's non-null value, so texts holds the first snapshot that
        // already contains the coupon.
        List<String> texts = waitFor(() -> ShopScreens.texts(page).contains(COUPON) ? ShopScreens.texts(page) : null);
        // The coupon must sit below the "You can exchange" header, which places it in the
        // exchangeable section.
        assertTrue(texts.contains("You can exchange") && texts.indexOf("You can exchange") < texts.indexOf(COUPON));

        ShopScreens.click(page.getWindow().getDecorView(), "200 points");
        // The latest dialog is the confirmation opened by tapping the coupon's price.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("You have 350 points. Exchange 200 points for this coupon?", message(ask));
        // button1 is the dialog's positive button, so this confirms the exchange.
        ask.findViewById(android.R.id.button1).performClick();
        // The result dialog is detected by identity: waiting goes on until the latest dialog is a
        // different object from the confirmation.
        Dialog done = waitFor(() -> ShadowDialog.getLatestDialog() != ask ? ShadowDialog.getLatestDialog() : null);
        assertEquals("Exchanged", message(done));

        // Going on reloads the list: the 150 points left no longer buy it.
        done.findViewById(android.R.id.button1).performClick();
        // After the exchange, 350 − 200 = 150 points remain, fewer than the 200 the coupon costs,
        // so the coupon is expected under "Not exchangeable now".
        List<String> after = waitFor(() -> ShopScreens.texts(page).contains("Not exchangeable now") ? ShopScreens.texts(page) : null);
        assertTrue(after.indexOf("Not exchangeable now") < after.indexOf(COUPON));
        assertFalse(after.contains("You can exchange"));
        // The member zone's loyalty points list the exchange.
        PageNavigator.brivanorLoyaltyPointTarget().open(host);
        Intent history = shadowOf(app).getNextStartedActivity();
        // The activity class is taken from the resolved intent by name, so the test builds
        // whichever activity the loyalty points route leads to.
        Activity points = Robolectric.buildActivity(Class.forName(app.getPackageManager().resolveActivity(history, 0).activityInfo.name)
                .asSubclass(Activity.class), history).setup().get();
        // The spent points appear as a negative entry of 200.
        waitFor(() -> ShopScreens.texts(points).contains("-200") ? points : null);
    }
}
