/*
 * End-to-end tests of the shop coupon detail screen against a local shop server. Each test starts
 * from a fresh install with a newly started server, and logs a member in through the API client
 * where the case needs it. It then opens the detail through PageNavigator, as the member zone
 * does, and drives the status button. openDetail checks that the navigator's intent resolves to
 * ShopCouponDetailActivity before building it. button waits until the status button is enabled and
 * shows the expected label, so each click follows the screen's latest state.
 */
package app.coupon;

import static app.brivanor.data.MemberZoneTest.startShopServer;
import static app.brivanor.data.MemberZoneTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailActivity;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ShopScreens;
import app.navigation.NavigationTarget;
import app.navigation.PageNavigator;
import io.reactivex.subscribers.TestSubscriber;
import stubs.server.ShopServer;

/** A shop coupon's detail, opened the way the member zone opens it: taken, then used at the counter. */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponDetailTest {

    /**
     * Started anew before each test and stopped after it, so no server state carries between
     * tests.
     */
    private ShopServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShopScreens.freshInstall();
        server = startShopServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the coupon from a throwaway host activity and takes the intent the navigator started.
     * It resolves that intent through the package manager to confirm the target, then builds and
     * sets up the detail activity from the same intent.
     */
    private FragmentActivity openDetail(long couponId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageNavigator.openShopCouponDetail(host, couponId, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopCouponDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(ShopCouponDetailActivity.class, intent).setup().get();
    }

    /**
     * Polls with waitFor until the status button is enabled and its label equals the given string
     * resource; the lambda returns null until both hold, which keeps the wait going. The label is
     * how the tests tell the take, use and check states apart.
     */
    private static Button button(FragmentActivity page, int text) throws InterruptedException {
        return waitFor(() -> {
            Button button = page.findViewById(R.id.coupon_detail_status_btn);
            return button.isEnabled() && button.getText().toString().equals(page.getString(text)) ? button : null;
        });
    }

    @Test
    public void memberTakesTheCouponThenUsesItAndSeesItsSerialNumber() throws Exception {
        // Logs in before opening the page so the detail loads for a member; the next line waits
        // for the reply and checks its return code.
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        assertEquals("API3091", waitFor(() -> login.valueCount() > 0 ? login.values().get(0).ReturnCode : null));
        FragmentActivity page = openDetail(701);
        // Take, then use: the second button call only returns once the take has gone through and
        // the button shows the use label.
        button(page, R.string.btn_coupon_take).performClick();
        button(page, R.string.btn_coupon_use).performClick();
        TextView title = page.findViewById(R.id.id_tv_coupon_detail_titlebar);
        assertEquals("100 off orders over 1000", title.getText().toString());

        // The use asks to be confirmed first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The serial view may be absent or empty until the use reply arrives, so the wait returns
        // null until it has text.
        TextView serial = waitFor(() -> {
            TextView view = page.findViewById(R.id.coupon_use_serial);
            return view != null && view.length() > 0 ? view : null;
        });
        assertEquals("WELCOME100", serial.getText().toString());
        assertEquals(page.getString(R.string.coupon_use_status_done),
                ((TextView) page.findViewById(R.id.coupon_use_status)).getText().toString());

        // Opened again, the used coupon offers its use record, which shows the serial number again.
        FragmentActivity again = openDetail(701);
        // The reopened, already used coupon shows the check label; clicking it loads the use
        // record, and the wait ends once the serial text matches.
        button(again, R.string.btn_coupon_check).performClick();
        waitFor(() -> {
            TextView view = again.findViewById(R.id.coupon_use_serial);
            return view != null && "WELCOME100".contentEquals(view.getText()) ? view : null;
        });
    }

    @Test
    public void takingACouponPastItsPeriodShowsTheShopsRefusal() throws Exception {
        TestSubscriber<LoginReturnCode> login = TorlaNixApiClient.loginTorlaNixMember("886", 1, "0912345678",
                "Passw0rd!", 2, "AndroidApp", "Mobile", "1.0").test();
        // Waits only for a login reply to arrive; unlike the first test, its return code is not
        // checked here.
        waitFor(() -> login.valueCount() > 0 ? login : null);
        // Coupon 703 is one whose take the server refuses; the refusal is expected as a dialog.
        FragmentActivity page = openDetail(703);
        button(page, R.string.btn_coupon_take).performClick();
        // Polls until a dialog exists and ShopScreens.find locates the refusal text in its view
        // tree.
        waitFor(() -> ShadowDialog.getLatestDialog() == null ? null
                : ShopScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "This coupon cannot be taken now."));
    }

    @Test
    public void takingWhileLoggedOutOpensLogin() throws Exception {
        // No login happens in this test, so the take runs for a logged-out user.
        FragmentActivity page = openDetail(702);
        // Drops the activities started while opening the detail, so the next started activity is
        // the one the click causes.
        shadowOf(app).clearNextStartedActivities();
        button(page, R.string.btn_coupon_take).performClick();
        // Idling the main looper runs posted work, so the login navigation has been started before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        // The login intent's data string is the login scheme resource filled into SCHEME_FORMAT.
        assertEquals(String.format(NavigationTarget.SCHEME_FORMAT, app.getString(R.string.scheme_login)), login.getDataString());
    }
}
