/*
 * Robolectric tests that call PageNavigator's entry points, then check that the intent started on
 * the application resolves through the package manager to the expected activity, build that
 * activity from the same intent and assert what it shows or does. Each test gets a fresh-install
 * state and its own stub shop server in setUp, and the server is stopped in tearDown. Every
 * navigation call must come before its show call, because show takes the next intent the shadow
 * application has recorded. Screens that load data are waited on with idleUntil before any
 * assertion reads their texts.
 */
package app.navigation;

import static app.ShopScreens.idleUntil;
import static app.ShopScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ShopScreens;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;
import app.resource.ViewId;
import app.resources.ViewIds;
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.coupon.ui.LargePictureActivity;
import com.torlanix.module.shoppingcart.ui.payready.ShoppingCartPayReadyActivity;
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment;
import com.torlanix.module.promotion.ui.freegift.PromotionFreeGiftDetailActivity;
import com.torlanix.module.promotion.ui.list.PromotionListActivity;
import com.torlanix.retrofit.TorlaNixApiClient;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** Schemes that PageNavigator sends, each taken by the screen it shows. */
@RunWith(RobolectricTestRunner.class)
public class SchemeHostsTest {

    /**
     * PageNavigator starts activities on this application, and its Robolectric shadow records each
     * started intent for show to pick up.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created in setUp for each test, so no test sees another's server.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before the server starts, so every test begins from the same fresh-install state.
        ShopScreens.freshInstall();
        server = ShopScreens.startServer();
    }

    @After
    public void tearDown() {
        // Stops the server so that the next test's setUp can start a new one.
        server.stop();
    }

    /** Shows the screen that the manifest gives the intent PageNavigator started. */
    private <T extends Activity> T show(Class<T> host) {
        // getNextStartedActivity removes the intent it returns, so each show call consumes exactly
        // one navigation.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager checks the manifest's intent filter, not just the
        // class the caller named, so a scheme mapped to the wrong screen fails here with both
        // class names in the message.
        assertEquals(host.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // setup drives the activity through create, start, resume and visible, so its first loads
        // are already under way on return.
        return Robolectric.buildActivity(host, intent).setup().get();
    }

    @Test
    public void largePictureShowsTheImageUntilTappedAndClosesWithoutOne() {
        // A scheme-relative image address against the stub server's localhost.
        PageNavigator.openLargePicture(app, "//localhost/gift.png");
        LargePictureActivity shown = show(LargePictureActivity.class);
        // With an image the screen stays open until a tap on its layout.
        assertFalse(shown.isFinishing());
        shown.findViewById(ViewIds.large_picture_layout).performClick();
        assertTrue(shown.isFinishing());

        // An empty address makes the screen finish itself during setup, with no tap needed.
        PageNavigator.openLargePicture(app, "");
        assertTrue(show(LargePictureActivity.class).isFinishing());
    }

    @Test
    public void promotionListSchemeShowsTheRunningPromotions() throws Exception {
        PageNavigator.promotionListTarget().open(app);
        Activity shown = show(PromotionListActivity.class);
        // both tabs load; the shown Newest tab's first row, which the off-screen tab does not lay out
        idleUntil(() -> texts(shown).contains("Shirts 100 off"));
        // The list of texts is the failure message, so a missing label shows what was on screen
        // instead.
        assertTrue(texts(shown).toString(), texts(shown).containsAll(java.util.List.of("Newest", "Shirts 100 off", "Free gift over 2000")));
    }

    @Test
    public void loyaltyPointSchemeShowsTheMembersBalance() throws Exception {
        // Logs a member in against the stub server through a TestSubscriber, so the loyalty screen
        // opened next has a member whose points it can load.
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        // Waits until the login emits its return code; opening the screen earlier could find no
        // member.
        idleUntil(() -> login.valueCount() > 0);
        PageNavigator.brivanorLoyaltyPointTarget().open(app);
        Activity shown = show(MemberLoyaltyPointActivity.class);
        idleUntil(() -> texts(shown).contains("350 points"));
        assertTrue(texts(shown).toString(), texts(shown).containsAll(java.util.List.of("350 points", "Order TG0001")));
    }

    @Test
    public void freeGiftDetailShowsTheGiftsPicturesTitleAndDescription() throws Exception {
        // Sale page 101 is a free gift, so the detail screen loads its pictures, title and
        // description.
        PageNavigator.openPromotionFreeGiftDetail(app, 101);
        Activity shown = show(PromotionFreeGiftDetailActivity.class);
        idleUntil(() -> texts(shown).contains("Cotton T-shirt"));
        // "1/2" is the picture counter on the first of two pictures.
        assertTrue(texts(shown).toString(), texts(shown).containsAll(java.util.List.of("Free gift", "1/2", "A plain cotton T-shirt.")));
        ((ViewPager2) shown.findViewById(ViewId.promote_freegift_detail_viewpager)).setCurrentItem(1, false);
        idleUntil(() -> texts(shown).contains("2/2"));
        assertTrue(texts(shown).toString(), texts(shown).contains("2/2"));
    }

    @Test
    public void aSalePageThatIsNoGiftShowsTheServersMessageAndClosesThePage() throws Exception {
        // Sale page 999 is not a gift, so the server answers with a message instead of details.
        PageNavigator.openPromotionFreeGiftDetail(app, 999);
        Activity shown = show(PromotionFreeGiftDetailActivity.class);
        // The message arrives asynchronously, so the test waits for the dialog before casting it.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("no such sale page", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Pressing the dialog's positive button is what closes the page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is posted after the click, so it is awaited rather than asserted at once.
        idleUntil(shown::isFinishing);
        assertTrue(shown.isFinishing());
    }

    @Test
    public void payReturnLinkShowsThePayPageAndItsFinishPageAsksBeforeLeaving() throws Exception {
        // A finish-page address with a query; the prefix check below allows anything the page
        // appends after it.
        String url = "https://localhost/Pay/Finish?k=1";
        PageNavigator.shoppingCartPayReadyTarget(url).open(app);
        ShoppingCartPayReadyActivity shown = show(ShoppingCartPayReadyActivity.class);
        // The pay page is a TaiwanPayReadyFragment in content_frame; the cast fails if another
        // fragment is there.
        TaiwanPayReadyFragment page = (TaiwanPayReadyFragment) shown.getSupportFragmentManager().findFragmentById(com.torlanix.R.id.content_frame);
        // The web view and its address both appear asynchronously, so both are awaited before the
        // address is read.
        idleUntil(() -> page.getWebView() != null && page.getWebView().getUrl() != null);
        assertTrue(page.getWebView().getUrl(), page.getWebView().getUrl().startsWith(url));
        // back on the finish page asks first, and offers the way home
        shown.onBackPressed();
        // The confirmation is a dialog fragment found by tag, so the test waits for the tag rather
        // than for a dialog.
        idleUntil(() -> shown.getSupportFragmentManager().findFragmentByTag("com.torlanix.dialogs.alertDialog") != null);
        // Back on the finish page only asks, so the activity stays open.
        assertFalse(shown.isFinishing());
        // The confirmation's positive button offers the way home, identified by the string
        // resource rather than fixed text.
        assertEquals(app.getString(com.torlanix.R.string.PayReady_backToHome),
                ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // back elsewhere leaves
        page.getWebView().loadUrl("https://localhost/Pay?k=1");
        // After loadUrl moves the web view off the finish page, a back press leaves the activity
        // at once, without a dialog.
        shown.onBackPressed();
        assertTrue(shown.isFinishing());
    }
}
