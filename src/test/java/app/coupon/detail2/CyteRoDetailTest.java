/*
 * Drives CouponDetailActivity for e-coupons against a local shop server, with a member logged in
 * before each test. The detail is reached two ways: from a gift e-coupon push routed by
 * RouteLookup, and from the point exchange list opened through PageNavigator. There, exchanging
 * asks for confirmation, spends points and can be refused. A store-only coupon hands over to a web
 * page in ContentFragmentHolderActivity, whose fragment gets the chosen store through
 * SEND_LOCATION_DATA. Server state carries across the steps of one test, so exchanges, uses and
 * give-backs change what later steps see. show waits for the rules section before a test reads the
 * page.
 */
package app.coupon.detail2;

import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity;
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity;
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment;
import com.torlanix.nineyirouter.RouteLookup;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ShopScreens;
import app.navigation.PageNavigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** The e-coupon detail: opened from a gift e-coupon push, and from the point exchange list to exchange points (in store, at a store chosen on the shop's page) and give them back. */
@RunWith(RobolectricTestRunner.class)
public class CyteRoDetailTest {

    /**
     * Started before each test, logged into in setUp and stopped in tearDown.
     */
    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
        // Logs in so that every test runs as the member; the wait blocks until the reply arrives,
        // then its code is checked.
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        assertEquals("API3091", waitFor(() -> login.valueCount() > 0 ? login.values().get(0).ReturnCode : null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the detail from the given intent and polls ShopScreens.texts until the use-rule
     * heading appears, taken here as the sign the detail has loaded.
     */
    private Activity show(Intent intent) throws InterruptedException {
        Activity page = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().get();
        waitFor(() -> ShopScreens.texts(page).contains(page.getString(com.torlanix.R.string.detail_item_title_use_rule)) ? page : null);
        return page;
    }

    /**
     * Reads an alert dialog's text through the platform message view; a dialog without that view
     * would throw here.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void giftECouponPushOpensItsDetail() throws Exception {
        // The push's target type, with the coupon id as a string in CustomField1, is what
        // RouteLookup routes on.
        NotifyMessage push = new NotifyMessage();
        push.TargetType = "GiftCyteRo";
        push.CustomField1 = "701";
        // navigate starts the detail on the application, so the started intent is read back from
        // the application's shadow.
        RouteLookup.lookup(push).navigate(app, null);
        Activity page = show(shadowOf(app).getNextStartedActivity());
        java.util.List<String> texts = ShopScreens.texts(page);
        // Each value is read as the text right after its label in the page's text list, so it
        // relies on each label being followed directly by its value.
        assertEquals("2026/01/01 00:00 - 2099/12/31 23:59", texts.get(texts.indexOf("Take period") + 1));
        assertEquals("2026/01/01 00:00 - 2099/12/31 23:59", texts.get(texts.indexOf("Use period") + 1));
        assertEquals("Online", texts.get(texts.indexOf("Where to use") + 1));
        assertEquals("100 off orders over 1000", texts.get(texts.indexOf("Name") + 1));
        assertEquals("100 off orders over 1000", texts.get(texts.indexOf("Description") + 1));
        assertEquals("One coupon per order.\nThe shipping fee does not count towards the 1000.", texts.get(texts.indexOf("Rules") + 1));
    }

    @Test
    public void pointsBuyTheCouponUntilTheyRunOut() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opened from the point exchange list with 0 as the second id; the gift-list openings
        // below pass a non-zero one.
        PageNavigator.openCouponDetailDescription(host, 705, 0, "arg_from_point_exchange");
        Activity page = show(shadowOf(app).getNextStartedActivity());

        page.findViewById(com.torlanix.R.id.gift_coupon_detail_right_button).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // 350 points held and 200 asked; button1 is the dialog's positive button.
        assertEquals("You have 350 points. Exchange 200 points for this coupon?", message(ask));
        ask.findViewById(android.R.id.button1).performClick();
        // The result dialog replaces the confirm, so the wait ends once the latest dialog is no
        // longer the one asked.
        Dialog done = waitFor(() -> ShadowDialog.getLatestDialog() != ask ? ShadowDialog.getLatestDialog() : null);
        assertEquals("Exchanged", message(done));
        TestSubscriber<TotalBalancePointReturnCode> points = TorlaNixApiClient.getLoyaltyPoints(1).test();
        // 350 - 200 = 150, read back from the loyalty points API rather than from the screen.
        assertEquals(150.0, waitFor(() -> points.valueCount() > 0 ? points.values().get(0).getData().getTotalBalancePoint() : null), 0);

        // The 150 points left do not buy it again: the server's refusal is shown.
        done.dismiss();
        // The second attempt is confirmed straight away; with 150 points against a price of 200,
        // the server refuses.
        page.findViewById(com.torlanix.R.id.gift_coupon_detail_right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Dialog refused = waitFor(() -> "You do not have enough points.".equals(message(ShadowDialog.getLatestDialog()))
                ? ShadowDialog.getLatestDialog() : null);
        assertTrue(refused.isShowing());
    }

    @Test
    public void aStoreOnlyCouponIsExchangedAtTheStoreChosenOnTheShopsPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageNavigator.openCouponDetailDescription(host, 706, 0, "arg_from_point_exchange");
        // A store-only coupon is not exchanged at once: the button starts the store choice page,
        // which is built next from the started intent.
        show(shadowOf(app).getNextStartedActivity()).findViewById(com.torlanix.R.id.gift_coupon_detail_right_button).performClick();
        FragmentActivity web = Robolectric.buildActivity(ContentFragmentHolderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The store choice fragment sits in content_frame, and its script entry point is called on
        // it directly below.
        CouponSelectStoreWebViewFragment choice = (CouponSelectStoreWebViewFragment) web.getSupportFragmentManager()
                .findFragmentById(com.torlanix.R.id.content_frame);
        String url = shadowOf((WebView) web.findViewById(com.torlanix.R.id.webview_wv)).getLastLoadedUrl();
        // The loaded URL must start with the exchange-location path for coupon 706 on the test
        // server's host.
        assertTrue(url, url.startsWith("https://" + server.host() + "/v2/ECoupon/ExchangeLocation/706"));
        // Back on the page's first page asks before leaving; "Keep choosing" stays.
        web.onBackPressed();
        assertEquals("Leave without choosing a store? The coupon will not be exchanged.", message(ShadowDialog.getLatestDialog()));
        // button1 here is "Keep choosing", so the store page stays open.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertFalse(web.isFinishing());

        // A store the shop doesn't know gets the server's message and no confirm.
        Dialog shown = ShadowDialog.getLatestDialog();
        // Store code 999 is unknown to the server, so its message is shown instead of a confirm.
        choice.SEND_LOCATION_DATA("{\"locationId\":999,\"locationCode\":\"999\",\"storeName\":\"Gone\",\"priceValue\":\"300\"}");
        // Waits for a dialog other than the one showing before the call.
        Dialog unknown = waitFor(() -> ShadowDialog.getLatestDialog() != shown ? ShadowDialog.getLatestDialog() : null);
        assertEquals("No store has the code 999.", message(unknown));
        unknown.findViewById(android.R.id.button1).performClick();

        // The page's store button hands over the store as its script does.
        Dialog before = ShadowDialog.getLatestDialog();
        // A known store, 802, priced at 300 points, leads to a confirm dialog.
        choice.SEND_LOCATION_DATA("{\"locationId\":802,\"locationCode\":\"802\",\"storeName\":\"Taipei East Store\",\"priceValue\":\"300\"}");
        Dialog ask = waitFor(() -> ShadowDialog.getLatestDialog() != before ? ShadowDialog.getLatestDialog() : null);
        ask.findViewById(android.R.id.button1).performClick();
        Dialog done = waitFor(() -> ShadowDialog.getLatestDialog() != ask ? ShadowDialog.getLatestDialog() : null);
        // The price named in the result is the priceValue handed over with the store, 300.
        assertEquals("Exchanged for 300 points.", message(done));
        done.findViewById(android.R.id.button1).performClick();
        // Confirming the result closes the store choice page.
        waitFor(() -> web.isFinishing() ? web : null);
        // The member's coupon now names the store it was exchanged at, as its detail from the gift list shows.
        PageNavigator.openCouponDetailDescription(host, 706, 802, "arg_from_my_gift_coupon");
        // Opened again from the gift list, now with store 802 as the second id.
        Activity mine = show(shadowOf(app).getNextStartedActivity());
        waitFor(() -> ShopScreens.texts(mine).contains("Taipei East Store") ? mine : null);
        // There it is used in store: once confirmed, the counter page shows its code.
        mine.findViewById(com.torlanix.R.id.gift_coupon_detail_right_button).performClick();
        // The in-store use dialog's "Fill in" button starts the offline use page.
        ShopScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Fill in");
        Intent use = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponOfflineUseActivity.class.getName(), app.getPackageManager().resolveActivity(use, 0).activityInfo.name);
        Activity counter = Robolectric.buildActivity(CouponOfflineUseActivity.class, use).setup().get();
        // The counter page counts as loaded once the coupon's code text appears.
        waitFor(() -> ShopScreens.texts(counter).contains("STORECOFFEE") ? counter : null);
        // Its store card opens the store's page.
        ShopScreens.click(mine.getWindow().getDecorView(), "Taipei East Store");
        // The store card starts an activity whose targetName extra names the store detail fragment
        // class.
        assertEquals("com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment", shadowOf(app).getNextStartedActivity().getStringExtra("targetName"));
    }

    /** Exchanges coupon 705 for points, then opens it from the member's gift coupons and confirms "give it back". */
    private Activity exchangeAndGiveBack(boolean usedMeanwhile) throws Exception {
        // Exchanges 705 for points as in the points test and waits for the result dialog, which
        // stays open.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageNavigator.openCouponDetailDescription(host, 705, 0, "arg_from_point_exchange");
        show(shadowOf(app).getNextStartedActivity()).findViewById(com.torlanix.R.id.gift_coupon_detail_right_button).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(android.R.id.button1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != ask ? ShadowDialog.getLatestDialog() : null);
        // When asked, marks the coupon as used on the server through setCyteRoVerify before
        // reopening it, so the give-back meets a used coupon.
        if (usedMeanwhile) {
            TestSubscriber<?> used = TorlaNixApiClient.instance.cyteRoService.setCyteRoVerify(2, 705, 705, "1.0").test();
            waitFor(() -> used.valueCount() > 0 ? used : null);
        }
        // Reopens 705 from the gift list with 705 as the second id.
        PageNavigator.openCouponDetailDescription(host, 705, 705, "arg_from_my_gift_coupon");
        Activity mine = show(shadowOf(app).getNextStartedActivity());
        // Finds the give-back link by its text and confirms; callers wait for the outcome
        // themselves.
        ShopScreens.click(mine.getWindow().getDecorView(), "Changed your mind? Exchange back to points");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        return mine;
    }

    @Test
    public void anExchangedCouponIsGivenBackForItsPoints() throws Exception {
        // Once given back, the detail closes.
        Activity mine = exchangeAndGiveBack(false);
        // The detail finishing is the sign the give-back went through.
        waitFor(() -> mine.isFinishing() ? mine : null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        TestSubscriber<TotalBalancePointReturnCode> points = TorlaNixApiClient.getLoyaltyPoints(1).test();
        // The give-back returns the 200 points: 150 + 200 = 350.
        assertEquals(350.0, waitFor(() -> points.valueCount() > 0 ? points.values().get(0).getData().getTotalBalancePoint() : null), 0);
    }

    @Test
    public void aUsedCouponIsNotGivenBackAndItsDetailStays() throws Exception {
        Activity mine = exchangeAndGiveBack(true);
        // The server refuses to give back a used coupon, and the test waits for its message.
        Dialog refused = waitFor(() -> "This coupon has been used.".equals(message(ShadowDialog.getLatestDialog())) ? ShadowDialog.getLatestDialog() : null);
        refused.findViewById(android.R.id.button1).performClick();
        assertFalse(mine.isFinishing());
        // After the refusal the give-back link is still there, and only once.
        assertEquals(1, java.util.Collections.frequency(ShopScreens.texts(mine), "Changed your mind? Exchange back to points"));
    }
}
