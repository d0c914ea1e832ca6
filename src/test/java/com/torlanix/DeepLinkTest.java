/*
 * Checks how links and pushes reach screens. Outside links go through DeepLinkActivity,
 * WelcomePageActivity and MainActivity. DeepLinkRouter maps shop URLs and NotifyMessage pushes to
 * route objects. The main screen's announcement dialogs are checked too. A ShopServer is started
 * before each test on the port in the shop_server string and stopped after it. Started activities
 * are read from the application's Robolectric shadow. waitFor polls the main looper for results
 * that appear asynchronously. Routes are inspected either through their fields or by running them
 * and reading the extras of the intent they start.
 */
package com.torlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.action.url.DeepLinkRouter;
import app.cms.CustomPageFragment;
import com.torlanix.data.model.appmain.AnnouncementAction;
import e.a.announce.AnnouncementManager;
import e.a.announce.AnnouncementStore;
import app.web.WebFragment;
import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.product.ProductPageActivity;

import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.route.ActivityRoute;
import app.action.wrapper.ActivityNavigator;
import app.cms.config.AppConfig;
import app.ui.route.ContentRedirectRoute;
import com.torlanix.web.ShoppingGuideFragment;
import stubs.server.ShopServer;

/** Links from outside (DeepLinkActivity) and the popups of the main screen, against the stand-in shop. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Robolectric's application; every test reads its started intents from this object's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // The app's hosts name shop_server; another test run may hold the port a while.
        int port = Integer.parseInt(app.getString(R.string.shop_server).replaceAll(".*:", ""));
        // Start is retried once a second. The exception is rethrown when i reaches 60, so a busy
        // port is waited on for about a minute before setUp fails.
        for (int i = 0; server == null; i++) {
            try {
                server = ShopServer.start(port);
            } catch (RuntimeException e) {
                if (i == 60) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @After
    public void tearDown() {
        // Stopping frees the port for the next test's setUp.
        server.stop();
    }

    /**
     * Polls up to 1500 rounds, idling the main looper before each read and sleeping 10 ms only
     * while the value is null. After about 15 seconds it returns null and leaves the failure to
     * the caller.
     */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T result = null;
        for (int i = 0; i < 1500 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = value.get();
            if (result == null) Thread.sleep(10);
        }
        return result;
    }

    /**
     * Opens the link from outside: DeepLinkActivity hands it to WelcomePageActivity, which loads the
     * redirect whitelist; without the Play services stand-in the start stops there, so the main
     * screen is started with the link as WelcomePageActivity's redirect gives it. Returns the
     * screen it starts.
     */
    private Intent openLink(String link) throws Exception {
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomePageActivity.class.getName(), welcome.getComponent().getClassName());
        WelcomePageActivity start = Robolectric.buildActivity(WelcomePageActivity.class, welcome).setup().get();
        // The flag becomes true or null, so waitFor's null check means "not ready yet".
        waitFor(() -> start.redirectWhitelistReady ? true : null);
        // putExtras copies every extra of the welcome intent onto the main-screen intent, which
        // carries the link as its data.
        startMain(new Intent(app, MainActivity.class).setData(Uri.parse(link)).putExtras(welcome));
        // An empty queue yields null, so polling goes on. Welcome screens are skipped by their
        // class-name prefix. An intent with no component, such as the store link below, is
        // accepted.
        return waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next == null || next.getComponent() == null || !next.getComponent().getClassName().startsWith("com.torlanix.Welcome") ? next : null;
        });
    }

    private MainActivity startMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String fullUrl(String url) {
        // Uri.encode percent-encodes the whole URL, slashes included, so it travels as one path
        // segment after FullUrl.
        return "torlanixshop://FullUrl/" + Uri.encode(url);
    }

    @Test
    public void productLinkOpensTheProductPageWithItsSalePageId() throws Exception {
        Intent page = openLink("torlanixshop://SalePage/102");
        assertEquals(ProductPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(102, page.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.ProductPageArgumentProvider.SalePageId", 0));
    }

    @Test
    public void linkTheAppDoesNotHandleOpensInTheWebView() throws Exception {
        Intent page = openLink(fullUrl("https://news.example.org/today"));
        assertEquals(ContentFragmentHolderActivity.class.getName(), page.getComponent().getClassName());
        // The holder activity carries the target fragment's class name and its arguments, read
        // back through ContentRedirectActivityArgs.
        ContentRedirectActivityArgs args = ContentRedirectActivityArgs.fromBundle(page.getExtras());
        assertEquals(WebFragment.class.getName(), args.getTargetName());
        assertEquals("https://news.example.org/today", args.getTargetArguments().getString("com.torlanix.extra.url"));
    }

    @Test
    public void whitelistedAppLinkOpensTheStoreWhenTheAppIsMissing() throws Exception {
        Intent store = openLink(fullUrl("https://maps.example.com/place/1"));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.maps", store.getDataString());
    }

    @Test
    public void shopLinksGoToTheirScreensAndOtherHostsToNone() {
        DeepLinkRouter router = new DeepLinkRouter();
        // The same kind of path under another host resolves to null at the end of this test.
        ActivityRoute product = (ActivityRoute) router.resolveUrl("https://localhost/SalePage/Index/101");
        assertEquals(ProductPageActivity.class, product.targetClass);
        assertEquals(MainActivity.class, ((ActivityRoute) router.resolveUrl("https://localhost/")).targetClass);
        // The custom page code keeps its case.
        ActivityNavigator page = (ActivityNavigator) router.resolveUrl("https://localhost/page/Spring");
        assertEquals(CustomPageFragment.class, page.targetClass);
        assertEquals("Spring", page.extras.getString("CustomPageHashCode"));
        // The ref path embeds AppConfig.shopId, so the URL is built from that value.
        ContentRedirectRoute questions = (ContentRedirectRoute) router.resolveUrl("https://localhost/ref/" + AppConfig.shopId + "/questionlist");
        assertEquals(ShoppingGuideFragment.class, questions.targetClass);
        assertNull(router.resolveUrl("https://news.example.org/salepage/index/101"));
    }

    @Test
    public void invoicePushOpensTheInvoiceWithItsCode() {
        com.torlanix.data.model.NotifyMessage push = new com.torlanix.data.model.NotifyMessage();
        push.TargetType = "InvoiceV2";
        push.CustomField1 = "TS123,app,/detail";
        ContentRedirectRoute invoice = (ContentRedirectRoute) new DeepLinkRouter().resolveMessage(push);
        // The three comma-separated parts of CustomField1 become the tsCode, the source and the
        // path of the invoice URL, as the contains check shows.
        String url = invoice.extras.getString("com.torlanix.extra.url");
        assertTrue(url, url.contains("/detail?tsCode=TS123&source=app"));
    }

    /** The value under the key ending in {@code key} that the action starts its screen with (in the fragment's arguments too). */
    private String startedWith(app.bridge.action.ContextAction action, String key) {
        // A fresh Activity runs each action, and the intent is taken from the application's shadow
        // queue.
        action.run(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        android.os.Bundle extras = shadowOf(app).getNextStartedActivity().getExtras();
        android.os.Bundle fragment = extras.getBundle("targetArguments");
        // Top-level extras are searched before the fragment's targetArguments, and a missing
        // fragment bundle is replaced by an empty one. Keys match by suffix because full keys
        // carry long prefixes, as in the ProductPageArgumentProvider key above.
        for (android.os.Bundle b : new android.os.Bundle[] {extras, fragment == null ? new android.os.Bundle() : fragment}) {
            // String.valueOf turns int and String extras alike into text for comparison.
            for (String k : b.keySet()) if (k.endsWith(key)) return String.valueOf(b.get(k));
        }
        return null;
    }

    private static com.torlanix.data.model.NotifyMessage push(String type, String field1) {
        com.torlanix.data.model.NotifyMessage push = new com.torlanix.data.model.NotifyMessage();
        push.TargetType = type;
        push.CustomField1 = field1;
        return push;
    }

    @Test
    public void pushesAndShopLinksOpenTheirScreensWithTheIdTheyCarry() {
        DeepLinkRouter router = new DeepLinkRouter();
        assertEquals("77", startedWith(router.resolveMessage(push("Coupon", "77")), "couponId"));
        assertEquals("8", startedWith(router.resolveMessage(push("Article", "8")), "InfoModuleDetailArgumentProvider.Id"));
        assertEquals("14", startedWith(router.resolveMessage(push("LocationRewardPoint", "14")), "activityId"));
        assertEquals("15", startedWith(router.resolveMessage(push("PromotionEngine", "15")), "promotionId"));
        // An empty CustomField1 still routes; the gift destination comes from the type alone.
        assertEquals("gift", startedWith(router.resolveMessage(push("MyCyteRoGiftTab", "")), "Destination"));
        assertEquals("Spring", startedWith(router.resolveMessage(push("CmsCustomPage", "Spring")), "CustomPageHashCode"));
        String shop = "https://localhost/";
        assertEquals("77", startedWith(router.resolveUrl(shop + "ref/" + AppConfig.shopId + "/coupon/77"), "couponId"));
        assertEquals("42", startedWith(router.resolveUrl(shop + "articledetail/7/42"), "InfoModuleDetailArgumentProvider.Id"));
        assertEquals("15", startedWith(router.resolveUrl(shop + "storedetail/3/15"), "shopDetail"));
        // With redirectActivity=1 in the query, the From extra carries arg_from_promotion.
        assertEquals("arg_from_promotion", startedWith(router.resolveUrl(shop + "ecoupon/detail/51?redirectActivity=1"), "From"));
    }

    /**
     * Returns the first framework AlertDialog still showing whose message view has exactly this
     * text. AppCompat dialogs fail the instanceof check, and a miss gives null, so the method also
     * serves as a waitFor supplier.
     */
    private static android.app.AlertDialog shownWithMessage(String message) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (dialog instanceof android.app.AlertDialog && text != null && message.equals(text.getText().toString())) {
                return (android.app.AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void announcementShowsOnceOnTheMainScreen() throws Exception {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        android.app.AlertDialog dialog = waitFor(() -> shownWithMessage("Welcome to the stand-in shop!"));
        assertEquals(app.getString(R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // A "once" announcement is recorded as seen, so it is not shown again.
        dialog.dismiss();
        // After dismissal the store holds the seen announcement. Feeding its actions back to
        // showAnnouncements shows the repeat is suppressed.
        List<AnnouncementAction> seen = new AnnouncementStore(app).loadAnnouncement().getActions();
        assertEquals("a1", seen.get(0).getAnnouncementId());
        new AnnouncementManager(main, main).showAnnouncements(seen, 0);
        assertNull(shownWithMessage("Welcome to the stand-in shop!"));
    }

    @Test
    public void aForcedUpdateSendsTheMemberToTheStoreAndClosesTheApp() throws Exception {
        MainActivity main = startMain(new Intent(app, MainActivity.class));
        AnnouncementAction update = new AnnouncementAction();
        update.setCode(101);
        update.setMessage("Please update the app.");
        new AnnouncementManager(main, main).showAnnouncements(List.of(update), 0);
        // Drains every intent started so far, so the next one read comes from the button click.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        shownWithMessage("Please update the app.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the store page for this app's own package and finishes
        // MainActivity.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
    }
}
